/*
 * Shows a ZBar camera scanner as the fragment's whole view and broadcasts each decoded code
 * locally under the action "Code scanned" with the contents in the "code" extra. onResume sets
 * this fragment as result handler and starts the camera, and onPause stops it. restartCamera
 * resumes the preview with this as handler and stopCamera halts it; both log failures instead of
 * throwing.
 */
package com.qualenia.karcher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class ScannerFragment extends Fragment implements ZBarScannerView.ResultHandler {

    private static final String TAG = "ScannerFragment";
    private ZBarScannerView scannerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // The scanner exists only after onCreateView, so the camera methods below assume it has
       // run.
       scannerView = new ZBarScannerView(getActivity());
        return scannerView;
    }

    void restartCamera(){
        try {
            scannerView.resumeCameraPreview(this);
        } catch(Exception e){
            Log.e(TAG, "Failed to restart camera", e);
        }
    }

    void stopCamera(){
        try {
            scannerView.stopCameraPreview();
        } catch(Exception e){
            Log.e(TAG, "Failed to stop camera", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        Intent intent = new Intent("Code scanned");
        intent.putExtra("code", rawResult.getContents());
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

}
