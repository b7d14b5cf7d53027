package kit.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.io.File;

/**
 * The context a kit sees: its files go into the kit's own path and its preferences carry the kit's identifier.
 */
class KitContext extends ContextWrapper {

    private final String identifier;
    private final String path;

    KitContext(Context base, String identifier, String path) {
        super(base);
        this.identifier = identifier;
        this.path = path;
    }

    @Override
    public File getFilesDir() {
        File dir = new File(super.getFilesDir(), path);
        dir.mkdirs();
        return dir;
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        return super.getSharedPreferences(identifier + ":" + name, mode);
    }
}
