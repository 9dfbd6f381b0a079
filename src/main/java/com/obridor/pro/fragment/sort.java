package com.obridor.pro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obridor.pro.R;

/**
 * One page of the category pager: the home page (banner and three blocks) or a category (banner,
 * recommended row, tag and year chips, vod list); VodSorter fills it.
 */
public class sort extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sort, container, false);
    }
}
