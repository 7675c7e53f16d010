package com.solrolin.app.sipn;

import java.io.File;

import javax.swing.filechooser.FileFilter;

// the XML files (and folders) in the file chooser
class XmlFileFilter extends FileFilter {

    @Override
    public boolean accept(File file) {
        // Folders pass so the user can browse; case is ignored, so a.XML matches.
        return file.isDirectory() || file.getName().toLowerCase().endsWith(".xml");
    }

    @Override
    public String getDescription() {
        return "XML (*.xml)";
    }
}
