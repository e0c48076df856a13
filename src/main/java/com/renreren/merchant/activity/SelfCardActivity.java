/*
 * Hosts a VerificationManageFragment set up for card-code verification and runs the camera scan
 * for it. openScanner asks for the camera permission with request 1 when it is not yet granted.
 * Both that path and the already-granted path open CaptureActivity with request 11. A successful
 * scan's "result" extra is passed to the fragment's fillFromScan.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.CaptureActivity;
import com.renreren.merchant.R;
import com.renreren.merchant.fragment.VerificationManageFragment;

import util.PrefsHelper;

/**
 * Card-code verification on its own: the older verification tab in card-code mode, hosted as a self
 * card (setSelfCard). Its scan button opens the scanner here, and the text read fills the tab.
 */
public class SelfCardActivity extends RenreRenBaseActivity implements View.OnClickListener {

    public VerificationManageFragment fragment;

    @Override
    public void initView() {
        setContentView(R.layout.activity_self_card);
        findViewById(R.id.backImageView).setOnClickListener(this);
        ((TextView) findViewById(R.id.titleTextView)).setText("卡券验证");
        // The agent flag comes from the stored isJinguanjia preference and is false when it was
        // never set.
        fragment = new VerificationManageFragment().setVerifyType(0)
                .setAgent(PrefsHelper.getInstance(this, "wushangmerchant").getBoolean("isJinguanjia", false)).setSelfCard(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.selfCardFrameLayout, fragment).commit();
    }

    /** Opens the scanner, asking for the camera first where it is not granted yet. */
    public void openScanner() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // When request 1 is granted, onRequestPermissionsResult opens the scanner. A denial
            // leaves the scanner closed with no message.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            openActivityForResult(CaptureActivity.class, null, 11);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, because only the camera was requested.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openActivityForResult(CaptureActivity.class, null, 11);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or any code other than RESULT_OK, leaves the fragment's fields
        // unchanged.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            fragment.fillFromScan(data.getStringExtra("result"));
        }
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view registered with this listener, so any click closes the
        // screen.
        finish();
    }
}
