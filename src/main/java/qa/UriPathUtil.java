/*
 * Resolves a Uri from a picker to a file path by checking what kind of Uri it is. Document Uris
 * from the external-storage, downloads and media providers are mapped through their document id.
 * Other content Uris are queried directly, and file Uris give their own path. getPath chooses the
 * branch and getDataColumn runs every provider query, so any case that matches no branch returns
 * null.
 */
package qa;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a Uri returned by a picker (document, media, content or file Uri) into a file path.
 */
public class UriPathUtil {

    /** The file path behind the Uri, or null when it cannot be resolved. */
    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // The id has the form volume:relative path. For example, "primary:DCIM/a.jpg"
                // splits into ["primary", "DCIM/a.jpg"] and becomes the external storage directory
                // plus "/DCIM/a.jpg". Volumes other than primary fall through to null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // With a "raw:" prefix, the rest of the id is already a path, so only the four
                // prefix characters are cut off.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                Uri contentUri;
                try {
                    // Otherwise the id must be a numeric row id, which is appended to the public
                    // downloads Uri. A non-numeric id returns null instead of throwing.
                    contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                } catch (NumberFormatException e) {
                    return null;
                }
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Media ids have the form type:row id. For example, "image:42" selects the images
                // table and queries row 42 by _ID. An unknown type leaves contentUri null, so the
                // method returns null.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null) {
                    return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Any other content Uri is queried as it is, with no selection.
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /** Reads the _data (file path) column of the first row the query returns. */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Only the data column is projected, and only the first row is read, so any later rows are
        // ignored.
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // A null cursor or an empty result gives null. getColumnIndexOrThrow throws if the
            // provider has no such column.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
