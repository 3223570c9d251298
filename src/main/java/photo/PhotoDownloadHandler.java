/*
 * Handles the reply to an asynchronous HTTP download started for a DetailsActivity. Both outcomes
 * first hide the activity's progress layout. A failure is logged and reported with a long toast. A
 * success decodes the body into BitmapHolder's static bitmap and then opens the result screen.
 */
package photo;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.app.photofillter.enhancephotoquality.DetailsActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class PhotoDownloadHandler extends AsyncHttpResponseHandler {
    public final DetailsActivity activity;

    public PhotoDownloadHandler(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
        Log.e("Response : ", e.getMessage() + "  false");
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, "Please try agin later", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        activity.progressLayout.setVisibility(View.GONE);
        // The bitmap is set before openResultActivity runs, so it is already in place when that
        // call happens.
        BitmapHolder.bitmap = BitmapFactory.decodeByteArray(response, 0, response.length);
        activity.openResultActivity();
    }
}
