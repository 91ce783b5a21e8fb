package com.zenralix.security.ui.softmanager.internal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.R;

/**
 * A page with a message and one button; the button calls onConfirmed.
 */
public abstract class BaseConfirmFragment extends Fragment implements View.OnClickListener
{
    protected abstract void onConfirmed();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.softmanager_confirm_page, container, false);
        view.findViewById(R.id.softmanager_confirm_button).setOnClickListener(this);
        return view;
    }

    public void onClick(View view)
    {
        onConfirmed();
    }
}
