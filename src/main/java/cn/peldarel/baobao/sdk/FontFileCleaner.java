package cn.peldarel.baobao.sdk;

import cn.peldarel.baobao.sdk.util.FileHelper;

/**
 * This class is invoked to clear the font files from the phone storage.
 */
class FontFileCleaner implements Runnable {
	final FontManager owner;

	FontFileCleaner(FontManager fontManager) {
		owner = fontManager;
	}

	@Override
	public void run() {
		// Removes both the font and its temporary file, then clears the flag.
		FileHelper.deleteRootFile("default.jpg");
		FileHelper.deleteRootFile("default_temp.jpg");
		owner.fontReady = false;
	}

}
