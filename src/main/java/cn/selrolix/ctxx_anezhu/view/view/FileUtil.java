package cn.selrolix.ctxx_anezhu.view.view;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /** The file the ID-card photo is taken into. */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
