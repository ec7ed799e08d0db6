/*
 * Gives the file picker library's activity a FilePickerFragment over java.io.File, passing the
 * start path, mode and selection options through setArgs unchanged.
 */
package com.brimedor.smartbulb2.ui.activities;

import java.io.File;

public class FilePickerActivity extends com.nononsenseapps.filepicker.AbstractFilePickerActivity<File> {
    @Override
    protected com.nononsenseapps.filepicker.AbstractFilePickerFragment<File> getFragment(String path, int mode, boolean multiple, boolean createDir, boolean existingFile, boolean singleClick) {
        com.nononsenseapps.filepicker.AbstractFilePickerFragment<File> fragment = new com.nononsenseapps.filepicker.FilePickerFragment();
        fragment.setArgs(path, mode, multiple, createDir, existingFile, singleClick);
        return fragment;
    }
}
