package com.obridor.pro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obridor.pro.R;

/**
 * One day of the week schedule: the day's vods in zqbrec under zqbsmart, and refweekvod to reload
 * when the day is empty.
 */
public class zqb extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zqb, container, false);
    }
}
