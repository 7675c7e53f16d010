/* Stand-in for the maker's view renderer (EPB): builds the view of a document and installs
 * actions into it as toolbar buttons. */
package com.epb.framework;

import java.util.Properties;

import javax.swing.Action;

public class DocumentViewBuilder {

    public static View buildDocumentView(Document document, Properties appConfig) {
        return new CompoundView(document);
    }

    public static void installMenu(View view, String name, Action[] actions) {
        for (Action action : actions) {
            view.installAction(action);
        }
    }

    public static void installComponents(View view, Block block, Action[] actions, boolean atLineLevel) {
        installMenu(view, null, actions);
    }

    public static void installComponent(View view, Block block, Action action) {
        view.installAction(action);
    }

    public static void installComponent(View view, Block block, Action action, boolean atHeadLevel) {
        view.installAction(action);
    }

    // the view's toolbar already holds the actions installed as components
    public static void installMenuItem(View view, Block block, Action[] actions) {
    }

    // a document view open for editing (CompoundView.isEditing)
    public static boolean isEditing(View view) {
        return view instanceof CompoundView && ((CompoundView) view).isEditing();
    }

    // rows added or changed in the document's blocks and not saved yet
    public static boolean hasUncommittedChanges(View view) {
        return view instanceof CompoundView && ((CompoundView) view).getDocument().getMasterBlock().hasChanges();
    }

    public static void setCreateDocumentActionAvailable(View view, boolean available) {
        view.putClientProperty("createDocumentActionAvailable", available);
    }

    public static void setDuplicateLineActionAvailable(View view, Block block, boolean available) {
        view.putClientProperty("duplicateLineActionAvailable." + block.getTemplateClass().getSimpleName(), available);
    }

    public static void setInsertLineActionAvailable(View view, Block block, boolean available) {
        view.putClientProperty("insertLineActionAvailable." + block.getTemplateClass().getSimpleName(), available);
    }

    // the line blocks whose rows the user does not edit
    public static void setReadOnlyLineBlocks(View view, Block[] blocks) {
        view.putClientProperty("readOnlyLineBlocks", blocks);
    }

    public static void setRemoveLineActionAvailable(View view, Block block, boolean available) {
        view.putClientProperty("removeLineActionAvailable." + block.getTemplateClass().getSimpleName(), available);
    }

    public static void setModifyAfterLockAllowed(View view, boolean allowed) {
        view.putClientProperty("modifyAfterLockAllowed", allowed);
    }

    public static void setModifyDocumentActionAvailable(View view, boolean available) {
        view.putClientProperty("modifyDocumentActionAvailable", available);
    }

    public static void setModifyWhileApprovingAllowed(View view, boolean allowed) {
        view.putClientProperty("modifyWhileApprovingAllowed", allowed);
    }
}
