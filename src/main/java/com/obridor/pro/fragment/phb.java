package com.obridor.pro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obridor.pro.R;

/**
 * One ranking list: the same layout as a week day (zqbsmart, zqbrec), filled by
 * PhbPageChangeCallback.
 */
public class phb extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zqb, container, false);
    }
}
