/* Stand-in for the maker's view renderer (EPB): builds the view of an enquiry (EnquiryView) and
 * installs criteria, components, actions and menu items into it. Actions and queries also go
 * into other views (a document's or a master's view) where callers install them there. */
package com.epb.framework;

import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JComponent;

public class EnquiryViewBuilder {

    public static View buildEnquiryView(Enquiry enquiry, Properties appConfig) {
        return new EnquiryView(enquiry);
    }

    public static void setSearchStyle(View view, int searchStyle) {
        if (view instanceof EnquiryView) {
            ((EnquiryView) view).setSearchStyle(searchStyle);
        }
    }

    public static void setSwitchingSearchStyleVisible(View view, boolean visible) {
        if (view instanceof EnquiryView) {
            ((EnquiryView) view).setSwitchingSearchStyleVisible(visible);
        }
    }

    public static void setPreloadedCriteriaItems(View view, Set<CriteriaItem> criteriaItems) {
        if (view instanceof EnquiryView) {
            ((EnquiryView) view).setPreloadedCriteriaItems(criteriaItems);
        }
    }

    public static Set<CriteriaItem> getCurrentCriteriaItems(View view) {
        return view instanceof EnquiryView ? ((EnquiryView) view).getCurrentCriteriaItems() : new LinkedHashSet<>();
    }

    // queries with these criteria (copied: callers clear their set afterwards)
    public static void queryWithPreloaded(View view, Set<CriteriaItem> criteriaItems) {
        Set<CriteriaItem> items = new LinkedHashSet<>(criteriaItems);
        if (view instanceof EnquiryView) {
            ((EnquiryView) view).queryWith(items);
        } else if (view instanceof CompoundView) {
            ((CompoundView) view).getDocument().query(items.toArray(new CriteriaItem[0]));
            ((CompoundView) view).refresh();
        }
    }

    public static void installCriteriaComponent(View view, JComponent component) {
        if (view instanceof EnquiryView) {
            ((EnquiryView) view).installCriteriaComponent(component);
        }
    }

    public static void installComponent(View view, Block block, Action action) {
        view.installAction(action);
    }

    public static void installComponent(View view, Block block, Action action, boolean atToolBarEnd) {
        view.installAction(action);
    }

    public static void installComponent(View view, Block block, JComponent component) {
        if (view instanceof EnquiryView) {
            ((EnquiryView) view).installComponent(component);
        }
    }

    // the actions again in the table's right-click menu (a document's view has them as buttons already)
    public static void installMenuItem(View view, Block block, Action[] actions) {
        if (view instanceof EnquiryView) {
            for (Action action : actions) {
                ((EnquiryView) view).installMenuItem(action);
            }
        }
    }
}
