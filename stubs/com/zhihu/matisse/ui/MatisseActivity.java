// Stands in for Matisse's picker screen (com.zhihu.matisse.ui.MatisseActivity; not served by Maven
// Central): it lets the user pick one image through the system picker and answers as Matisse does,
// offering the selection spec's mime types, with the chosen content URIs in "extra_result_selection" and their strings in
// "extra_result_selection_path".
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionSpec;
import java.util.ArrayList;
import java.util.Set;

public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            Set<MimeType> types = SelectionSpec.getInstance().mimeTypes;
            if (types != null) {
                ArrayList<String> names = new ArrayList<>();
                for (MimeType type : types) names.add(type.toString());
                pick.putExtra(Intent.EXTRA_MIME_TYPES, names.toArray(new String[0]));
            }
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) return;
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<Uri> uris = new ArrayList<>();
            ArrayList<String> paths = new ArrayList<>();
            uris.add(data.getData());
            paths.add(data.getData().toString());
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris).putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
        }
        finish();
    }
}
