package com.nd.android.snsshare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import java.io.File;

/**
 * Loads the picture the share editor was given (SNS_IMAGE_FILE): a copy scaled for sending replaces
 * the file to send, and a small preview shows under the text. Without a picture the preview stays
 * hidden.
 */
class ShareLoadTask extends AsyncTask<Void, Void, Bitmap> {

	private final SNSEditShare share;
	private File sendFile;

	ShareLoadTask(SNSEditShare share, byte unused) {
		this.share = share;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		File source = share.imageFile;
		if (source == null || !source.isFile()) {
			return null;
		}
		try {
			share.imageBitmap = BitmapFactory.decodeFile(source.getPath());
		} catch (OutOfMemoryError e) {
			share.imageBitmap = SNSEditShare.decodeThumbnail(source.getPath());
		}
		if (share.imageBitmap == null) {
			return null;
		}
		sendFile = share.saveTempImage(share.imageBitmap);
		Bitmap thumb = SNSEditShare.shrinkBitmap(share.imageBitmap);
		SNSEditShare.recycleImageBitmap(share);
		return thumb;
	}

	@Override
	protected void onPostExecute(Bitmap thumb) {
		if (thumb == null || share.isFinishing()) {
			share.imageView.setVisibility(View.GONE);
			return;
		}
		if (sendFile != null) {
			share.imageFile = sendFile;
		}
		share.thumbBitmap = thumb;
		share.imageView.setImageBitmap(thumb);
		share.imageView.setVisibility(View.VISIBLE);
		SNSEditShare.markImageReady(share);
	}
}
