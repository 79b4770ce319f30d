/*
 * Limits a file chooser to directories and files whose extension, compared in lower case, is bomb.
 */
package bomb;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Dateifilter, der nur Verzeichnisse und bomb-Dateien anzeigt
 */
class BombClassFileFilter extends FileFilter {

    /**
     * Returns the text after the last dot in lower case, or an empty string when there is no dot
     * or the dot is first (as in .bomb) or last.
     */
    public String getExtension(File file) {
        String ret = "";
        String name = file.getName();
        int pos = name.lastIndexOf('.');
        if ((pos > 0) && (pos < (name.length() - 1))) {
        	ret = name.substring(pos + 1).toLowerCase();
        }
        return ret;
    }

    @Override
	public String getDescription() {
        return "Nur bomb-Dateien";
    }

    public boolean accept(File file) {
        if (file.isDirectory()) {
        	return true;
        }
        String extension = getExtension(file);
        if (extension != null) {
        	return extension.equals("bomb");
        }
        return false;
    }
}
