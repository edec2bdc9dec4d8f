/*
 * Turns an image returned in an Intent into a Bitmap. It first resolves the Uri to a file path,
 * choosing a strategy from the Uri's shape, then decodes that file. queryFilePath does the
 * provider lookups, and the last decoded bitmap is also kept in the static field.
 */
package app.device2;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class BitmapLoader {
    public static Bitmap bitmap;

    public static Bitmap loadFromIntent(Intent data, Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        Uri uri = data.getData();
        String imagePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id such as image:42 yields 42, which gives the selection _id=42
                // against external images.
                String id = docId.split(":")[1];
                // 根据图片ID进行查询
                String selection = "_id=" + id;
                imagePath = queryFilePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, context);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A downloads id like raw:/sdcard/a.jpg already carries the path /sdcard/a.jpg.
                // Purely numeric ids are looked up through the public downloads Uri, and any other
                // id leaves the path null.
                if (docId.startsWith("raw:")) {
                    imagePath = docId.substring(4);
                } else if (docId.matches("\\d+")) {
                    // 根据URI进行查询
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    imagePath = queryFilePath(contentUri, null, context);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = queryFilePath(uri, null, context);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        // A null path, from an unknown scheme or an empty query, returns null and leaves the
        // static bitmap untouched.
        if (imagePath != null) {
            bitmap = BitmapFactory.decodeFile(imagePath);
            return bitmap;
        }
        return null;
    }

    /**
     * Returns the DATA column of the first matching row. It returns null when the query yields no
     * cursor or no rows, and it closes any cursor it gets.
     */
    public static String queryFilePath(Uri contentUri, String selection, Context cx) {
        String path = null;
        Cursor cursor = cx.getContentResolver().query(contentUri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
