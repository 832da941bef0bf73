/*
 * Builds and fills PNG files in a Temp folder, named after the app, on external storage. The two
 * name generators join app_name with spaces stripped and the current millisecond time, delete any
 * file of that name and create an empty one; the two copy methods then write PNG bytes into such a
 * file and return its path. createProjectTempDirectory should run before the path generators,
 * since createNewFile throws when the folder is missing. updateGallery lets the media scanner pick
 * up a saved file, and deleteDir removes a folder tree depth first.
 */
package com.pridenor.app.lis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class FilePathGenerator {
     Context mContext;

    public FilePathGenerator(Context c) {
        mContext = c; 
    }
     String tempFileName = "_temp";

    String getTempFilePath() throws Exception {
        // Example: an app_name of My App at millisecond value 42 gives MyApp42_temp.png inside the
        // Temp folder.
        String fname = mContext.getString(R.string.app_name).replace(" ", "") + System.currentTimeMillis() + tempFileName + ".png";
        File file = new File(getProjectTempDirectoryPath(), fname);
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        return file.getAbsoluteFile().toString();
    }
    
    String getPermanentFilePath() throws Exception {
        // Same naming as getTempFilePath without the _temp suffix, and placed in the same Temp
        // folder.
        String fname = mContext.getString(R.string.app_name).replace(" ", "") + System.currentTimeMillis() + ".png";
        File file = new File(getProjectTempDirectoryPath(), fname);
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        return file.getAbsoluteFile().toString();
    }

    boolean createProjectDirectory() {
        File filepath = Environment.getExternalStorageDirectory();
        File myDir = new File(filepath.getAbsolutePath() + File.separator + mContext.getString(R.string.app_name) + File.separator);
        // mkdirs returns false for a folder that already exists, so that counts as success too.
        return myDir.mkdirs() || myDir.isDirectory();
    }
    
    boolean createProjectTempDirectory() {
        File filepath = Environment.getExternalStorageDirectory();
        File myDir = new File(filepath.getAbsolutePath() + File.separator + mContext.getString(R.string.app_name)  + File.separator + "Temp" + File.separator);
        return myDir.mkdirs() || myDir.isDirectory();
    }
    
     String getProjectTempDirectoryPath() {
        File filepath = Environment.getExternalStorageDirectory();
        File myDir = new File(filepath.getAbsolutePath() + File.separator + mContext.getString(R.string.app_name) + File.separator + "Temp" + File.separator);
        return myDir.getAbsolutePath();
    }
     /**
      * Deletes children first because File.delete fails on a non-empty folder; the first failure
      * stops the walk and returns false, leaving the rest in place.
      */
     boolean deleteDir(File dir) {
    	if (dir != null && dir.isDirectory()) {
    		String[] children = dir.list();
    		for (int i = 0; i < children.length; i++) {
    			boolean success = deleteDir(new File(dir, children[i]));
    			if (!success) {
    				return false;
    			}
    		}
    	}
    	return dir.delete();
    }
    
    String createGalleryImageTempFile(String filePath) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        String tempFilePath = getTempFilePath();
        File file = new File(tempFilePath);
        // getTempFilePath already created the file, so createNewFile returns false here and leaves
        // it as it is.
        file.createNewFile();
        FileOutputStream fo = new FileOutputStream(file);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect; the whole image is buffered
            // in memory before a single write.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            fo.write(bytes.toByteArray());
        } finally {
            fo.close();
        }
        
        return tempFilePath;
    }
    
    String saveBitmapOfLayoutToFilePath(FrameLayout view)  throws Exception {
        // The drawing cache gives the view's current rendering as a bitmap, which is then written
        // out as a PNG file in the Temp folder.
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        String filePath = getPermanentFilePath();
        File file = new File(filePath);
        file.createNewFile();
        FileOutputStream fo = new FileOutputStream(file);
        try {
            fo.write(bytes.toByteArray());
        } finally {
            fo.close();
        }
        return filePath;
    }
    
    void updateGallery(String filePath) {
    	// Asks the media scanner to scan the saved image so the gallery lists it.
    	MediaScannerConnection.scanFile(mContext, new String[]{filePath}, null, null);
    }
}
