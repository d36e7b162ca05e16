/*
 * Converts a Uri returned by the image picker into a file system path. A file Uri yields its own
 * path. Document Uris from the media and downloads providers are first translated, through their
 * document id, into a row of a media or downloads table. Any other content Uri is queried as it
 * is. getDataColumn does every table lookup by reading the DATA column of the first row.
 */
package com.lanrivo.school.student.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 根据相册返回的Uri获取图片的文件路径
 */
public class RealPathFromUriUtils {

    /**
     * file:// gives its path; content:// is looked up in MediaStore, a document Uri of the media
     * or downloads provider through its document id first. Null when no path is found.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        // A null Uri gives null, so callers need only one null check on the result.
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Document Uris use the content scheme too, so this branch has to come before the generic
        // content branch; otherwise they would be queried as they are instead of being mapped to a
        // table row.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // "image:42" is row 42 of the images table.
                String id = documentId.substring(documentId.indexOf(':') + 1);
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{id});
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A "raw:" id carries the path itself after its four-character prefix, e.g.
                // "raw:/a/b.jpg" gives "/a/b.jpg".
                if (documentId.startsWith("raw:")) return documentId.substring(4);
                Uri contentUri;
                // Only a numeric id can become a row id; any other id ends in null rather than an
                // exception.
                try {
                    contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                } catch (NumberFormatException e) {
                    return null;
                }
                return getDataColumn(context, contentUri, null, null);
            }
            // Documents from other providers are not resolved.
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * Asks only for the DATA column and returns it from the first row; no cursor, an empty result
     * or any exception during the query all give null.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early return inside try, so the cursor is always
            // released.
            if (cursor != null) cursor.close();
        }
        return null;
    }
}
