/* Stand-in for the maker's view renderer (EPB): the view of an input enquiry, a document view whose
 * head block is the input (the criteria echoed as a row, loaded by Query) and whose sub-blocks show
 * what the input finds; nothing in it is saved. */
package com.epb.framework;

import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

public class InputViewBuilder {

    public static View buildInputView(Document document, Properties appConfig) {
        return new InputView(document);
    }

    public static void installComponent(View view, Block block, Action action) {
        view.installAction(action);
    }

    // queries the input again with the criteria given, and shows what it finds
    public static void queryWithPreloaded(View view, Set<CriteriaItem> criteriaItems) {
        CompoundView compoundView = (CompoundView) view;
        compoundView.getDocument().query(criteriaItems.toArray(new CriteriaItem[0]));
        compoundView.refresh();
    }

    static class InputView extends CompoundView {

        InputView(Document document) {
            super(document);
        }

        @Override
        public List<Validation> save() {
            showMessage("An enquiry keeps nothing to save");
            return Collections.emptyList();
        }
    }
}
