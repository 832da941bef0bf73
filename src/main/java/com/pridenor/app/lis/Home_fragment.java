package com.pridenor.app.lis;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * First drawer screen for a visitor: register, or look at packages and centres.
 */
public class Home_fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        open(rootView, R.id.home_register, Register.class);
        open(rootView, R.id.home_packages, FragmentHealthPackage.class);
        open(rootView, R.id.home_centres, CentreActivity.class);
        return rootView;
    }

    private void open(View root, int id, final Class<?> target) {
        ((Button) root.findViewById(id)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), target));
            }
        });
    }
}
