/*
 * Shows a full-screen camera barcode scanner and returns the first decoded barcode to the caller.
 * The scanner view is created once, and its camera runs only between onResume and onPause. On a
 * decode, the text and the format name go back as extras under EXTRA_RESULT and
 * EXTRA_BARCODE_FORMAT with RESULT_OK, and the activity finishes.
 */
package ir.mimelin.android.app.ui.vitrin.bill.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.Result;

import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.dialog.Logger;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BarcodeScanActivity extends BaseActivity implements ZXingScannerView.ResultHandler {
    public static String EXTRA_RESULT = "result";
    public static String EXTRA_BARCODE_FORMAT = "barcode_format";

    private ZXingScannerView scannerView;


    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set again on every resume, before the camera starts, so decodes reach
        // handleResult.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }


    @Override
    protected void setUp() {

    }

    @Override
    public void handleResult(Result rawResult) {
        Logger.logError("result scan=" + rawResult.getText());
        Logger.logError("format scan=" + rawResult.getBarcodeFormat().toString());
        Intent resultIntent = new Intent();
        resultIntent.putExtra(EXTRA_RESULT, rawResult.getText());
        resultIntent.putExtra(EXTRA_BARCODE_FORMAT, rawResult.getBarcodeFormat().toString());
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }
}
