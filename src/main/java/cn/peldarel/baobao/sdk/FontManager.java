package cn.peldarel.baobao.sdk;

import cn.peldarel.baobao.sdk.util.FileHelper;

/**
 * Manages the font file stored on the phone.
 * 
 */
public class FontManager {

    /**
     * Created lazily on the first getInstance call.
     */
    private static FontManager instance = null;
    boolean fontReady = false;

    private FontManager() {
        // fontReady reflects storage at creation time.
        checkFontCached();
    }

    public static FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    public String getFontFileName() {
        // The same name is checked in checkFontCached and deleted by FontFileCleaner; all three
        // must agree.
        return "default.jpg";
    }

    /**
     * Checks whether the required font file already exists in storage.
     * 
     * @return true if the font file exists
     */
    public boolean checkFontCached() {
        // Rechecks storage on every call and updates fontReady.
        if (FileHelper.hasFile("default.jpg")) {
            fontReady = true;
        } else {
            fontReady = false;
        }

        return fontReady;
    }

    /**
     * Spawns a thread to delete the font files in phone storage.
     */
    public void clearFontFiles() {
        // Deletion runs off the calling thread, so fontReady turns false only after the files are
        // gone.
        new Thread(new FontFileCleaner(this)).start();
    }

}
