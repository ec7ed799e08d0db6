package com.brimedor.smartbulb2.ui.activities;

import java.io.File;

/**
 * Creates this activity's fragment and passes every option to it unchanged.
 */
public class FilePickerActivity extends com.c.a.a_2<File> {
    @Override
    protected com.c.a.b_2<File> a(String path, int mode, boolean multiple, boolean createDir, boolean existingFile, boolean singleClick) {
        com.c.a.b_2<File> fragment = new com.c.a.e();
        fragment.a(path, mode, multiple, createDir, existingFile, singleClick);
        return fragment;
    }
}
