/*
 * Lets a user pick a stock brand and up to eight category ids, either by clicking a node in a
 * brand and category tree or through a lookup dialog for each field, and then confirm or cancel.
 * On construction it builds its actions and components, then loads brand and category rows
 * filtered by type, organisation and an optional per-user restriction. It arranges the categories
 * under each brand according to a parent setting for each level. Selecting a tree node clears
 * every id field and walks up from that node to its brand, filling the field for each level it
 * passes. Each id field has a document listener that looks up the name and, depending on that
 * level's parent setting, writes the parent id into the parent's field, whose own listener then
 * runs in turn. A caller shows the panel and afterwards reads isCancelled and the getBrandId and
 * getCatNId getters.
 */
package com.solrolin.app.stkmas;

import com.epb.framework.ApplicationHome;
import com.epb.framework.BundleControl;
import com.epb.framework.LOVViewBuilder;
import com.epb.framework.ValueContext;
import com.epb.framework.View;
import com.epb.persistence.LocalPersistence;
import com.epb.persistence.lov.LOVBeanMarks;
import com.epb.persistence.utl.BusinessUtility;
import com.epb.pst.entity.Stkbrand;
import com.epb.pst.entity.Stkcat1;
import com.epb.pst.entity.Stkcat2;
import com.epb.pst.entity.Stkcat3;
import com.epb.pst.entity.Stkcat4;
import com.epb.pst.entity.Stkcat5;
import com.epb.pst.entity.Stkcat6;
import com.epb.pst.entity.Stkcat7;
import com.epb.pst.entity.Stkcat8;
import com.epb.pst.entity.Stkmas;
import com.solrolin.app.stkmas.internal.CategoryNode;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbpqr.util.PostQueryFactory;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Results are kept in the id text fields rather than in separate fields, so every getter reads
 * whatever the tree, the lookup dialogs or the name cascade last wrote there.
 */
public class GenerateStkIdView extends View {

    /**
     * Home context supplied by the caller. Its user id drives the admin check and the per-user
     * filters, its org id scopes the name lookups, and its ids seed applicationHome. viewBrandTree
     * changes the app code only on a copy of it.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    /**
     * Left empty; the panel is closed through cleanUpAndDisposeContainer, which is reached from
     * doOK and doCancel.
     */
    @Override
    public void cleanup() {
    }

    /**
     * Starts true and is set to false only by doOK, so the caller sees a cancel unless the OK
     * action ran.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Returns the field's own list instance, not a copy, so a caller that modifies it modifies the
     * panel's list.
     */
    public List<Stkmas> getSatisfiedStkmasList() {
        return satisfiedStkmasList;
    }

    /**
     * Java runs the instance initializer that loads bundle before these statements, which is why
     * bundle.getString can already supply the action names. The actions are created first because
     * postInit attaches them to buttons and key bindings. initComponents must then create the
     * components before postInit configures them and loads the tree.
     */
    public GenerateStkIdView(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
        // App code "STKMAS" plus the caller's charset, location, org and user. This object is the
        // first ValueContext of every lookup dialog, and it supplies the location and org to
        // BusinessUtility.getAppSetting in the cat2 to cat8 name lookups.
        this.applicationHome = new ApplicationHome("STKMAS", applicationHomeVariable.getHomeCharset(),
                applicationHomeVariable.getHomeLocId(),
                applicationHomeVariable.getHomeOrgId(),
                applicationHomeVariable.getHomeUserId());
        // Named from the bundle key ACTION_OK. postInit puts this same action on the OK button and
        // on the Enter key, so both go through doOK.
        this.okAction = new AbstractAction(bundle.getString("ACTION_OK")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doOK();
            }
        };
        // Named from ACTION_CANCEL and bound to both the Cancel button and the Escape key in
        // postInit; both paths end in doCancel.
        this.cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };

        // Each select action has an empty name and the search icon, and the button it is set on
        // hides action text, so only the icon shows. Its handler opens the lookup dialog for one
        // field and writes the chosen id back into that field.
        this.selectBrandIdAction = new AbstractAction("", new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/resources/find16_2.png"))) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doSelectBrand();
            }
        };
        // The category 1 lookup, like the brand lookup, passes only applicationHome as context.
        // From level 2 up, each handler also passes the current id of every lower-numbered level.
        this.selectCat1IdAction = new AbstractAction("", new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/resources/find16_2.png"))) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doSelectStkcat1();
            }
        };
        // Level 2's dialog receives the on-screen cat1 id as a context named cat1Id.
        this.selectCat2IdAction = new AbstractAction("", new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/resources/find16_2.png"))) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doSelectStkcat2();
            }
        };
        this.selectCat3IdAction = new AbstractAction("", new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/resources/find16_2.png"))) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doSelectStkcat3();
            }
        };
        this.selectCat4IdAction = new AbstractAction("", new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/resources/find16_2.png"))) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doSelectStkcat4();
            }
        };
        this.selectCat5IdAction = new AbstractAction("", new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/resources/find16_2.png"))) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doSelectStkcat5();
            }
        };
        this.selectCat6IdAction = new AbstractAction("", new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/resources/find16_2.png"))) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doSelectStkcat6();
            }
        };
        this.selectCat7IdAction = new AbstractAction("", new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/resources/find16_2.png"))) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doSelectStkcat7();
            }
        };
        this.selectCat8IdAction = new AbstractAction("", new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/resources/find16_2.png"))) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doSelectStkcat8();
            }
        };
        // Creates the components, their layout and the id-to-name bindings; every component field
        // is null until this returns, so nothing that touches a component may run before it.
        initComponents();
        // Attaches the actions, loads the tree, binds the keys, localises the labels and adds the
        // field listeners, in that order.
        postInit();
    }

    /**
     * Fills brandListTree with one top row per brand and the category hierarchy under each. The
     * brand table and all eight category tables are read with the same type and organisation
     * filter, and each can be narrowed to rows assigned to the user. prepareCategoryNodes then
     * turns the category rows into one flat list, and getSubTreeNode hangs that list under each
     * brand. Finally a custom renderer and the new model replace the placeholder model set up in
     * initComponents.
     */
    private void viewBrandTree() {
        String userId = applicationHomeVariable.getHomeUserId();
        // Admins skip every per-user restriction below, whatever the USER*CONT settings say.
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        
        // The copy lets the app code be switched for each table without changing the caller's
        // applicationHomeVariable.
        ApplicationHomeVariable secondApplicationHomeVariable = new ApplicationHomeVariable();
        EpbBeansUtility.tryToCopyContent(applicationHomeVariable, secondApplicationHomeVariable);

        // Each USER*CONT setting is read under the app code of its own table, so the app code must
        // be set just before the matching getAppSetting call; separating a pair would read the
        // setting of the wrong table.
        secondApplicationHomeVariable.setHomeAppCode("STKBRAND");
        String userbrandcontsetting = EpbCommonQueryUtility.getAppSetting(secondApplicationHomeVariable, "USERBRANDCONT");
        secondApplicationHomeVariable.setHomeAppCode("STKCAT1");
        String usercat1contsetting = EpbCommonQueryUtility.getAppSetting(secondApplicationHomeVariable, "USERCAT1CONT");
        secondApplicationHomeVariable.setHomeAppCode("STKCAT2");
        String usercat2contsetting = EpbCommonQueryUtility.getAppSetting(secondApplicationHomeVariable, "USERCAT2CONT");
        secondApplicationHomeVariable.setHomeAppCode("STKCAT3");
        String usercat3contsetting = EpbCommonQueryUtility.getAppSetting(secondApplicationHomeVariable, "USERCAT3CONT");
        secondApplicationHomeVariable.setHomeAppCode("STKCAT4");
        String usercat4contsetting = EpbCommonQueryUtility.getAppSetting(secondApplicationHomeVariable, "USERCAT4CONT");
        secondApplicationHomeVariable.setHomeAppCode("STKCAT5");
        String usercat5contsetting = EpbCommonQueryUtility.getAppSetting(secondApplicationHomeVariable, "USERCAT5CONT");
        secondApplicationHomeVariable.setHomeAppCode("STKCAT6");
        String usercat6contsetting = EpbCommonQueryUtility.getAppSetting(secondApplicationHomeVariable, "USERCAT6CONT");
        secondApplicationHomeVariable.setHomeAppCode("STKCAT7");
        String usercat7contsetting = EpbCommonQueryUtility.getAppSetting(secondApplicationHomeVariable, "USERCAT7CONT");
        secondApplicationHomeVariable.setHomeAppCode("STKCAT8");
        String usercat8contsetting = EpbCommonQueryUtility.getAppSetting(secondApplicationHomeVariable, "USERCAT8CONT");

        // The tree is scoped by the org from EpbSharedObjects, while the name lookups and
        // ApplicationHome use the home org id from applicationHomeVariable.
        String orgId = EpbSharedObjects.getOrgId();
        // Keeps brands of type A or S whose org is null, empty, the current org, or the master org
        // of the current org. When USERBRANDCONT is Y and the user is not an admin, an EXISTS
        // clause against STKBRAND_USER adds a third placeholder, and the parameter array grows to
        // match: {orgId, orgId, userId} instead of {orgId, orgId}. Both ternaries test the same
        // condition, so the placeholders and parameters stay in step; changing one without the
        // other would break the query.
        List stkbrands = LocalPersistence.getResultList(Stkbrand.class, "SELECT * FROM STKBRAND "
                + "WHERE (TYPE = 'A' OR TYPE = 'S') "
                + "AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? )) "
                + ((userbrandcontsetting!=null&& "Y".equals(userbrandcontsetting))&&(!isAdmin)?"AND EXISTS (SELECT 1 FROM STKBRAND_USER WHERE BRAND_ID = STKBRAND.BRAND_ID AND USER_ID = ?) ":"")
                + "ORDER BY BRAND_ID ASC "
                , ((userbrandcontsetting!=null&& "Y".equals(userbrandcontsetting))&&(!isAdmin) ? new Object[]{orgId, orgId, userId} : new Object[]{orgId, orgId}));

        // With no brands the method stops before any category query, and the tree keeps the
        // one-node placeholder model from initComponents.
        if (stkbrands.size() < 1) {
            return;
        }
        // Raw query results are copied into a typed list so prepareCategoryNodes can take
        // List<Stkcat1>; the same pattern repeats for levels 2 to 8.
        List<Stkcat1> stkcat1s = new ArrayList();
        // Same filter shape as the brand query, with STKCAT1_USER and USERCAT1CONT deciding the
        // per-user clause. Rows are ordered by CAT1_ID, and that order becomes the order of the
        // level 1 rows under each brand.
        List stkcat1sEntities = LocalPersistence.getResultList(Stkcat1.class, "SELECT * FROM STKCAT1 "
                + "WHERE (TYPE = 'A' OR TYPE = 'S') "
                + "AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? )) "
                + ((usercat1contsetting !=null&& "Y".equals(usercat1contsetting))&&(!isAdmin)?"AND EXISTS (SELECT 1 FROM STKCAT1_USER WHERE CAT1_ID = STKCAT1.CAT1_ID AND USER_ID = ?) ":"")
                + "ORDER BY CAT1_ID ASC"
                , ((usercat1contsetting !=null&& "Y".equals(usercat1contsetting))&&(!isAdmin) ? new Object[]{orgId, orgId, userId} : new Object[]{orgId, orgId}));
        if (stkcat1sEntities != null && !stkcat1sEntities.isEmpty()) {
            for (Object entity : stkcat1sEntities) {
                stkcat1s.add(((Stkcat1) entity));
            }
        }
        // The raw result is emptied after copying; the typed list still holds the same entity
        // objects.
        stkcat1sEntities.clear();
        List<Stkcat2> stkcat2s = new ArrayList();
        // Levels 2 to 8 are all loaded here whatever their parent setting is; prepareCategoryNodes
        // later drops any level whose setting matches none of its branches.
        List stkcat2sEntities = LocalPersistence.getResultList(Stkcat2.class, "SELECT * FROM STKCAT2 "
                + "WHERE (TYPE = 'A' OR TYPE = 'S') "
                + "AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? )) "
                + ((usercat2contsetting !=null&& "Y".equals(usercat2contsetting))&&(!isAdmin)?"AND EXISTS (SELECT 1 FROM STKCAT2_USER WHERE CAT2_ID = STKCAT2.CAT2_ID AND USER_ID = ?) ":"")
                + "ORDER BY CAT2_ID ASC"
                , ((usercat2contsetting !=null&& "Y".equals(usercat2contsetting))&&(!isAdmin) ? new Object[]{orgId, orgId, userId} : new Object[]{orgId, orgId}));
        if (stkcat2sEntities != null && !stkcat2sEntities.isEmpty()) {
            for (Object entity : stkcat2sEntities) {
                stkcat2s.add(((Stkcat2) entity));
            }
        }
        stkcat2sEntities.clear();
        List<Stkcat3> stkcat3s = new ArrayList();
        // The level 3 user clause joins STKCAT3_USER on CAT3_ID and is driven by USERCAT3CONT,
        // independently of the other levels.
        List stkcat3sEntities = LocalPersistence.getResultList(Stkcat3.class, "SELECT * FROM STKCAT3 "
                + "WHERE (TYPE = 'A' OR TYPE = 'S') "
                + "AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? )) "
                + ((usercat3contsetting !=null&& "Y".equals(usercat3contsetting))&&(!isAdmin)?"AND EXISTS (SELECT 1 FROM STKCAT3_USER WHERE CAT3_ID = STKCAT3.CAT3_ID AND USER_ID = ?) ":"")
                + "ORDER BY CAT3_ID ASC"
                , ((usercat3contsetting !=null&& "Y".equals(usercat3contsetting))&&(!isAdmin) ? new Object[]{orgId, orgId, userId} : new Object[]{orgId, orgId}));
        if (stkcat3sEntities != null && !stkcat3sEntities.isEmpty()) {
            for (Object entity : stkcat3sEntities) {
                stkcat3s.add(((Stkcat3) entity));
            }
        }
        stkcat3sEntities.clear();
        List<Stkcat4> stkcat4s = new ArrayList();
        List stkcat4sEntities = LocalPersistence.getResultList(Stkcat4.class, "SELECT * FROM STKCAT4 "
                + "WHERE (TYPE = 'A' OR TYPE = 'S') "
                + "AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? )) "
                + ((usercat4contsetting !=null&& "Y".equals(usercat4contsetting))&&(!isAdmin)?"AND EXISTS (SELECT 1 FROM STKCAT4_USER WHERE CAT4_ID = STKCAT4.CAT4_ID AND USER_ID = ?) ":"")
                + "ORDER BY CAT4_ID ASC"
                , ((usercat4contsetting !=null&& "Y".equals(usercat4contsetting))&&(!isAdmin) ? new Object[]{orgId, orgId, userId} : new Object[]{orgId, orgId}));
        if (stkcat4sEntities != null && !stkcat4sEntities.isEmpty()) {
            for (Object entity : stkcat4sEntities) {
                stkcat4s.add(((Stkcat4) entity));
            }
        }
        stkcat4sEntities.clear();
        List<Stkcat5> stkcat5s = new ArrayList();
        List stkcat5sEntities = LocalPersistence.getResultList(Stkcat5.class, "SELECT * FROM STKCAT5 "
                + "WHERE (TYPE = 'A' OR TYPE = 'S') "
                + "AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? )) "
                + ((usercat5contsetting !=null&& "Y".equals(usercat5contsetting))&&(!isAdmin)?"AND EXISTS (SELECT 1 FROM STKCAT5_USER WHERE CAT5_ID = STKCAT5.CAT5_ID AND USER_ID = ?) ":"")
                + "ORDER BY CAT5_ID ASC"
                , ((usercat5contsetting !=null&& "Y".equals(usercat5contsetting))&&(!isAdmin) ? new Object[]{orgId, orgId, userId} : new Object[]{orgId, orgId}));
        if (stkcat5sEntities != null && !stkcat5sEntities.isEmpty()) {
            for (Object entity : stkcat5sEntities) {
                stkcat5s.add(((Stkcat5) entity));
            }
        }
        stkcat5sEntities.clear();
        List<Stkcat6> stkcat6s = new ArrayList();
        // Each level has its own user table, id column and setting, so a user can be restricted on
        // level 6 while seeing every row of another level.
        List stkcat6sEntities = LocalPersistence.getResultList(Stkcat6.class, "SELECT * FROM STKCAT6 "
                + "WHERE (TYPE = 'A' OR TYPE = 'S') "
                + "AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? )) "
                + ((usercat6contsetting !=null&& "Y".equals(usercat6contsetting))&&(!isAdmin)?"AND EXISTS (SELECT 1 FROM STKCAT6_USER WHERE CAT6_ID = STKCAT6.CAT6_ID AND USER_ID = ?) ":"")
                + "ORDER BY CAT6_ID ASC"
                , ((usercat6contsetting !=null&& "Y".equals(usercat6contsetting))&&(!isAdmin) ? new Object[]{orgId, orgId, userId} : new Object[]{orgId, orgId}));
        if (stkcat6sEntities != null && !stkcat6sEntities.isEmpty()) {
            for (Object entity : stkcat6sEntities) {
                stkcat6s.add(((Stkcat6) entity));
            }
        }
        stkcat6sEntities.clear();
        List<Stkcat7> stkcat7s = new ArrayList();
        List stkcat7sEntities = LocalPersistence.getResultList(Stkcat7.class, "SELECT * FROM STKCAT7 "
                + "WHERE (TYPE = 'A' OR TYPE = 'S') "
                + "AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? )) "
                + ((usercat7contsetting !=null&& "Y".equals(usercat7contsetting))&&(!isAdmin)?"AND EXISTS (SELECT 1 FROM STKCAT7_USER WHERE CAT7_ID = STKCAT7.CAT7_ID AND USER_ID = ?) ":"")
                + "ORDER BY CAT7_ID ASC"
                , ((usercat7contsetting !=null&& "Y".equals(usercat7contsetting))&&(!isAdmin) ? new Object[]{orgId, orgId, userId} : new Object[]{orgId, orgId}));
        if (stkcat7sEntities != null && !stkcat7sEntities.isEmpty()) {
            for (Object entity : stkcat7sEntities) {
                stkcat7s.add(((Stkcat7) entity));
            }
        }
        stkcat7sEntities.clear();
        List<Stkcat8> stkcat8s = new ArrayList();
        // Ordering by CAT8_ID sets the order of the level 8 siblings wherever they land, because
        // tree children follow the order of the flat list.
        List stkcat8sEntities = LocalPersistence.getResultList(Stkcat8.class, "SELECT * FROM STKCAT8 "
                + "WHERE (TYPE = 'A' OR TYPE = 'S') "
                + "AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? )) "
                + ((usercat8contsetting !=null&& "Y".equals(usercat8contsetting))&&(!isAdmin)?"AND EXISTS (SELECT 1 FROM STKCAT8_USER WHERE CAT8_ID = STKCAT8.CAT8_ID AND USER_ID = ?) ":"")
                + "ORDER BY CAT8_ID ASC"
                , ((usercat8contsetting !=null&& "Y".equals(usercat8contsetting))&&(!isAdmin) ? new Object[]{orgId, orgId, userId} : new Object[]{orgId, orgId}));
        if (stkcat8sEntities != null && !stkcat8sEntities.isEmpty()) {
            for (Object entity : stkcat8sEntities) {
                stkcat8s.add(((Stkcat8) entity));
            }
        }
        stkcat8sEntities.clear();

        // One flat list covering all levels; the brand loop below reuses it for every brand.
        ArrayList<CategoryNode> prepareCategoryNodes = prepareCategoryNodes(stkcat1s, stkcat2s, stkcat3s, stkcat4s, stkcat5s, stkcat6s, stkcat7s, stkcat8s);

        // Hidden root whose user object is a plain String, so it matches neither class test in
        // setParentCat.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Root");
        // Every brand gets the same category subtree, because the flat list is not filtered by
        // brand. The tree nodes are new for each brand but wrap the same CategoryNode objects:
        // with 3 brands and 10 top-level categories, the second row of the tree holds 30 nodes
        // pointing at 10 objects.
        for (Object object : stkbrands) {
            Stkbrand stkbrand = (Stkbrand) object;

            DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(stkbrand);
            getSubTreeNode(treeNode, prepareCategoryNodes);
            root.add(treeNode);

        }
        // The tree nodes keep their own references to the brand objects, so emptying the result
        // list does not remove them from the tree.
        stkbrands.clear();

        DefaultTreeModel defaultTreeModel = new DefaultTreeModel(root);
        // The super call sets colours, font and the default text, which is the node's string form;
        // the icon and, for brands, the text are then overridden.
        DefaultTreeCellRenderer defaultTreeCellRenderer = new DefaultTreeCellRenderer() {
            @Override
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                    boolean expanded, boolean leaf, int row, boolean hasFocus) {
                super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
                // A brand with no categories is a leaf too and gets the leaf icon. Both icons are
                // read from the classpath on every render call.
                if (leaf) {
                    Icon icon = new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/internal/leaf.png"));
                    setIcon(icon);
                } else {
                    Icon icon = new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/internal/parent.png"));
                    setIcon(icon);
                }
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
                // Exact class match, so only Stkbrand user objects get the "[id]name" label, for
                // example "[B01]Basic"; category rows keep the text set by the super call.
                if (node.getUserObject().getClass().equals(Stkbrand.class)) {
                    Stkbrand stkbrand = (Stkbrand) node.getUserObject();
                    setText("[" + stkbrand.getBrandId() + "]" + stkbrand.getName());
                }
                return this;
            }
        };

        this.brandListTree.setCellRenderer(defaultTreeCellRenderer);
        this.brandListTree.setModel(defaultTreeModel);
        // With the root hidden, the brands appear as the top rows while the root still heads every
        // path.
        this.brandListTree.setRootVisible(false);
        // Selecting a node expands its parent path so that the selected row becomes visible.
        this.brandListTree.setExpandsSelectedPaths(true);
        TreePath treePath = new TreePath(defaultTreeModel.getPathToRoot(root));
    }

    /**
     * Converts category rows into CategoryNode entries whose place in the tree is decided by the
     * STKCAT1 settings CAT2 to CAT8. Level 1 rows always become top-level entries. A level k row
     * becomes a top-level entry when its setting is N, or a child of level d when its setting is
     * the digit d, with a key of the form "[d}" plus the row's cat-d id. A null or any other value
     * leaves that level out, and because a setting equals only one value, each level is added at
     * most once.
     */
    private ArrayList<CategoryNode> prepareCategoryNodes(List<Stkcat1> stkcat1s, List<Stkcat2> stkcat2s, List<Stkcat3> stkcat3s, List<Stkcat4> stkcat4s, List<Stkcat5> stkcat5s, List<Stkcat6> stkcat6s, List<Stkcat7> stkcat7s, List<Stkcat8> stkcat8s) {
        ApplicationHomeVariable secondApplicationHomeVariable = applicationHomeVariable;
        secondApplicationHomeVariable.setHomeAppCode("STKCAT1");
        // Read under the STKCAT1 app code, the same app and keys that doGetCat2Name to
        // doGetCat8Name read through BusinessUtility, so the tree and the parent cascade follow
        // one configuration.
        String setCat2 = EpbCommonQueryUtility.getAppSetting(secondApplicationHomeVariable, "CAT2");
        String setCat3 = EpbCommonQueryUtility.getAppSetting(secondApplicationHomeVariable, "CAT3");
        String setCat4 = EpbCommonQueryUtility.getAppSetting(secondApplicationHomeVariable, "CAT4");
        String setCat5 = EpbCommonQueryUtility.getAppSetting(secondApplicationHomeVariable, "CAT5");
        String setCat6 = EpbCommonQueryUtility.getAppSetting(secondApplicationHomeVariable, "CAT6");
        String setCat7 = EpbCommonQueryUtility.getAppSetting(secondApplicationHomeVariable, "CAT7");
        String setCat8 = EpbCommonQueryUtility.getAppSetting(secondApplicationHomeVariable, "CAT8");
        ArrayList<CategoryNode> categoryNodes = new ArrayList();

        // Level 1 entries pass the id as both the first and third argument and end with true, the
        // same form as the N groups below. getSubTreeNode takes the entries whose noParent flag is
        // set as the rows directly under each brand.
        if (!stkcat1s.isEmpty()) {
            for (Stkcat1 stkcat1 : stkcat1s) {
                CategoryNode categoryNode = new CategoryNode(stkcat1.getCat1Id(), stkcat1.getName(), stkcat1.getCat1Id(), stkcat1.getName(), 1, true);
                categoryNodes.add(categoryNode);
            }
        }
        // Setting N places every level 2 row at the top alongside level 1, with no parent key.
        if ("N".equals(setCat2) && !stkcat2s.isEmpty()) {
            for (Stkcat2 stkcat2 : stkcat2s) {
                CategoryNode categoryNode = new CategoryNode(stkcat2.getCat2Id(), stkcat2.getName(), stkcat2.getCat2Id(), stkcat2.getName(), 2, true);
                categoryNodes.add(categoryNode);
            }
        }
        // Each later N group treats its level the same way, so with CAT3 set to N the level 3 rows
        // also sit directly under every brand.
        if ("N".equals(setCat3) && !stkcat3s.isEmpty()) {
            for (Stkcat3 stkcat3 : stkcat3s) {
                CategoryNode categoryNode = new CategoryNode(stkcat3.getCat3Id(), stkcat3.getName(), stkcat3.getCat3Id(), stkcat3.getName(), 3, true);
                categoryNodes.add(categoryNode);
            }
        }
        if ("N".equals(setCat4) && !stkcat4s.isEmpty()) {
            for (Stkcat4 stkcat4 : stkcat4s) {
                CategoryNode categoryNode = new CategoryNode(stkcat4.getCat4Id(), stkcat4.getName(), stkcat4.getCat4Id(), stkcat4.getName(), 4, true);
                categoryNodes.add(categoryNode);
            }
        }
        if ("N".equals(setCat5) && !stkcat5s.isEmpty()) {
            for (Stkcat5 stkcat5 : stkcat5s) {
                CategoryNode categoryNode = new CategoryNode(stkcat5.getCat5Id(), stkcat5.getName(), stkcat5.getCat5Id(), stkcat5.getName(), 5, true);
                categoryNodes.add(categoryNode);
            }
        }
        if ("N".equals(setCat6) && !stkcat6s.isEmpty()) {
            for (Stkcat6 stkcat6 : stkcat6s) {
                CategoryNode categoryNode = new CategoryNode(stkcat6.getCat6Id(), stkcat6.getName(), stkcat6.getCat6Id(), stkcat6.getName(), 6, true);
                categoryNodes.add(categoryNode);
            }
        }
        if ("N".equals(setCat7) && !stkcat7s.isEmpty()) {
            for (Stkcat7 stkcat7 : stkcat7s) {
                CategoryNode categoryNode = new CategoryNode(stkcat7.getCat7Id(), stkcat7.getName(), stkcat7.getCat7Id(), stkcat7.getName(), 7, true);
                categoryNodes.add(categoryNode);
            }
        }
        if ("N".equals(setCat8) && !stkcat8s.isEmpty()) {
            for (Stkcat8 stkcat8 : stkcat8s) {
                CategoryNode categoryNode = new CategoryNode(stkcat8.getCat8Id(), stkcat8.getName(), stkcat8.getCat8Id(), stkcat8.getName(), 8, true);
                categoryNodes.add(categoryNode);
            }
        }
        // Setting 1 hangs level 2 rows under level 1. Example: a Stkcat2 row with CAT1_ID A gets
        // the key "[1}A", and getSubTreeNode2 builds "[" + 1 + "}" + "A" from the level 1 entry
        // with id A, so the row becomes that entry's child. The fourth argument is empty in this
        // child form.
        if ("1".equals(setCat2) && !stkcat2s.isEmpty()) {
            for (Stkcat2 stkcat2 : stkcat2s) {
                CategoryNode categoryNode = new CategoryNode(stkcat2.getCat2Id(), stkcat2.getName(), "[1}" + stkcat2.getCat1Id(), "", 2);
                categoryNodes.add(categoryNode);
            }
        }
        // Level 3 under level 1 uses the row's own CAT1_ID column and skips level 2 entirely.
        if ("1".equals(setCat3) && !stkcat3s.isEmpty()) {
            for (Stkcat3 stkcat3 : stkcat3s) {
                CategoryNode categoryNode = new CategoryNode(stkcat3.getCat3Id(), stkcat3.getName(), "[1}" + stkcat3.getCat1Id(), "", 3);
                categoryNodes.add(categoryNode);
            }
        }
        if ("1".equals(setCat4) && !stkcat4s.isEmpty()) {
            for (Stkcat4 stkcat4 : stkcat4s) {
                CategoryNode categoryNode = new CategoryNode(stkcat4.getCat4Id(), stkcat4.getName(), "[1}" + stkcat4.getCat1Id(), "", 4);
                categoryNodes.add(categoryNode);
            }
        }
        if ("1".equals(setCat5) && !stkcat5s.isEmpty()) {
            for (Stkcat5 stkcat5 : stkcat5s) {
                CategoryNode categoryNode = new CategoryNode(stkcat5.getCat5Id(), stkcat5.getName(), "[1}" + stkcat5.getCat1Id(), "", 5);
                categoryNodes.add(categoryNode);
            }
        }
        if ("1".equals(setCat6) && !stkcat6s.isEmpty()) {
            for (Stkcat6 stkcat6 : stkcat6s) {
                CategoryNode categoryNode = new CategoryNode(stkcat6.getCat6Id(), stkcat6.getName(), "[1}" + stkcat6.getCat1Id(), "", 6);
                categoryNodes.add(categoryNode);
            }
        }
        if ("1".equals(setCat7) && !stkcat7s.isEmpty()) {
            for (Stkcat7 stkcat7 : stkcat7s) {
                CategoryNode categoryNode = new CategoryNode(stkcat7.getCat7Id(), stkcat7.getName(), "[1}" + stkcat7.getCat1Id(), "", 7);
                categoryNodes.add(categoryNode);
            }
        }
        if ("1".equals(setCat8) && !stkcat8s.isEmpty()) {
            for (Stkcat8 stkcat8 : stkcat8s) {
                CategoryNode categoryNode = new CategoryNode(stkcat8.getCat8Id(), stkcat8.getName(), "[1}" + stkcat8.getCat1Id(), "", 8);
                categoryNodes.add(categoryNode);
            }
        }
        // Parent level 2: keys start with "[2}" and use the row's CAT2_ID. A level can only name a
        // lower level as parent, so a CAT3 value of 3 matches no branch and leaves level 3 out.
        if ("2".equals(setCat3) && !stkcat3s.isEmpty()) {
            for (Stkcat3 stkcat3 : stkcat3s) {
                CategoryNode categoryNode = new CategoryNode(stkcat3.getCat3Id(), stkcat3.getName(), "[2}" + stkcat3.getCat2Id(), "", 3);
                categoryNodes.add(categoryNode);
            }
        }
        if ("2".equals(setCat4) && !stkcat4s.isEmpty()) {
            for (Stkcat4 stkcat4 : stkcat4s) {
                CategoryNode categoryNode = new CategoryNode(stkcat4.getCat4Id(), stkcat4.getName(), "[2}" + stkcat4.getCat2Id(), "", 4);
                categoryNodes.add(categoryNode);
            }
        }
        if ("2".equals(setCat5) && !stkcat5s.isEmpty()) {
            for (Stkcat5 stkcat5 : stkcat5s) {
                CategoryNode categoryNode = new CategoryNode(stkcat5.getCat5Id(), stkcat5.getName(), "[2}" + stkcat5.getCat2Id(), "", 5);
                categoryNodes.add(categoryNode);
            }
        }
        if ("2".equals(setCat6) && !stkcat6s.isEmpty()) {
            for (Stkcat6 stkcat6 : stkcat6s) {
                CategoryNode categoryNode = new CategoryNode(stkcat6.getCat6Id(), stkcat6.getName(), "[2}" + stkcat6.getCat2Id(), "", 6);
                categoryNodes.add(categoryNode);
            }
        }
        if ("2".equals(setCat7) && !stkcat7s.isEmpty()) {
            for (Stkcat7 stkcat7 : stkcat7s) {
                CategoryNode categoryNode = new CategoryNode(stkcat7.getCat7Id(), stkcat7.getName(), "[2}" + stkcat7.getCat2Id(), "", 7);
                categoryNodes.add(categoryNode);
            }
        }
        if ("2".equals(setCat8) && !stkcat8s.isEmpty()) {
            for (Stkcat8 stkcat8 : stkcat8s) {
                CategoryNode categoryNode = new CategoryNode(stkcat8.getCat8Id(), stkcat8.getName(), "[2}" + stkcat8.getCat2Id(), "", 8);
                categoryNodes.add(categoryNode);
            }
        }
        // Parent level 3, available to levels 4 to 8 through their CAT3_ID columns.
        if ("3".equals(setCat4) && !stkcat4s.isEmpty()) {
            for (Stkcat4 stkcat4 : stkcat4s) {
                CategoryNode categoryNode = new CategoryNode(stkcat4.getCat4Id(), stkcat4.getName(), "[3}" + stkcat4.getCat3Id(), "", 4);
                categoryNodes.add(categoryNode);
            }
        }
        if ("3".equals(setCat5) && !stkcat5s.isEmpty()) {
            for (Stkcat5 stkcat5 : stkcat5s) {
                CategoryNode categoryNode = new CategoryNode(stkcat5.getCat5Id(), stkcat5.getName(), "[3}" + stkcat5.getCat3Id(), "", 5);
                categoryNodes.add(categoryNode);
            }
        }
        if ("3".equals(setCat6) && !stkcat6s.isEmpty()) {
            for (Stkcat6 stkcat6 : stkcat6s) {
                CategoryNode categoryNode = new CategoryNode(stkcat6.getCat6Id(), stkcat6.getName(), "[3}" + stkcat6.getCat3Id(), "", 6);
                categoryNodes.add(categoryNode);
            }
        }
        if ("3".equals(setCat7) && !stkcat7s.isEmpty()) {
            for (Stkcat7 stkcat7 : stkcat7s) {
                CategoryNode categoryNode = new CategoryNode(stkcat7.getCat7Id(), stkcat7.getName(), "[3}" + stkcat7.getCat3Id(), "", 7);
                categoryNodes.add(categoryNode);
            }
        }
        if ("3".equals(setCat8) && !stkcat8s.isEmpty()) {
            for (Stkcat8 stkcat8 : stkcat8s) {
                CategoryNode categoryNode = new CategoryNode(stkcat8.getCat8Id(), stkcat8.getName(), "[3}" + stkcat8.getCat3Id(), "", 8);
                categoryNodes.add(categoryNode);
            }
        }
        // Parent level 4, available to levels 5 to 8.
        if ("4".equals(setCat5) && !stkcat5s.isEmpty()) {
            for (Stkcat5 stkcat5 : stkcat5s) {
                CategoryNode categoryNode = new CategoryNode(stkcat5.getCat5Id(), stkcat5.getName(), "[4}" + stkcat5.getCat4Id(), "", 5);
                categoryNodes.add(categoryNode);
            }
        }
        if ("4".equals(setCat6) && !stkcat6s.isEmpty()) {
            for (Stkcat6 stkcat6 : stkcat6s) {
                CategoryNode categoryNode = new CategoryNode(stkcat6.getCat6Id(), stkcat6.getName(), "[4}" + stkcat6.getCat4Id(), "", 6);
                categoryNodes.add(categoryNode);
            }
        }
        if ("4".equals(setCat7) && !stkcat7s.isEmpty()) {
            for (Stkcat7 stkcat7 : stkcat7s) {
                CategoryNode categoryNode = new CategoryNode(stkcat7.getCat7Id(), stkcat7.getName(), "[4}" + stkcat7.getCat4Id(), "", 7);
                categoryNodes.add(categoryNode);
            }
        }
        if ("4".equals(setCat8) && !stkcat8s.isEmpty()) {
            for (Stkcat8 stkcat8 : stkcat8s) {
                CategoryNode categoryNode = new CategoryNode(stkcat8.getCat8Id(), stkcat8.getName(), "[4}" + stkcat8.getCat4Id(), "", 8);
                categoryNodes.add(categoryNode);
            }
        }
        // Parent level 5, available to levels 6 to 8.
        if ("5".equals(setCat6) && !stkcat6s.isEmpty()) {
            for (Stkcat6 stkcat6 : stkcat6s) {
                CategoryNode categoryNode = new CategoryNode(stkcat6.getCat6Id(), stkcat6.getName(), "[5}" + stkcat6.getCat5Id(), "", 6);
                categoryNodes.add(categoryNode);
            }
        }
        if ("5".equals(setCat7) && !stkcat7s.isEmpty()) {
            for (Stkcat7 stkcat7 : stkcat7s) {
                CategoryNode categoryNode = new CategoryNode(stkcat7.getCat7Id(), stkcat7.getName(), "[5}" + stkcat7.getCat5Id(), "", 7);
                categoryNodes.add(categoryNode);
            }
        }
        if ("5".equals(setCat8) && !stkcat8s.isEmpty()) {
            for (Stkcat8 stkcat8 : stkcat8s) {
                CategoryNode categoryNode = new CategoryNode(stkcat8.getCat8Id(), stkcat8.getName(), "[5}" + stkcat8.getCat5Id(), "", 8);
                categoryNodes.add(categoryNode);
            }
        }
        // Parent level 6; only levels 7 and 8 can point here.
        if ("6".equals(setCat7) && !stkcat7s.isEmpty()) {
            for (Stkcat7 stkcat7 : stkcat7s) {
                CategoryNode categoryNode = new CategoryNode(stkcat7.getCat7Id(), stkcat7.getName(), "[6}" + stkcat7.getCat6Id(), "", 7);
                categoryNodes.add(categoryNode);
            }
        }
        if ("6".equals(setCat8) && !stkcat8s.isEmpty()) {
            for (Stkcat8 stkcat8 : stkcat8s) {
                CategoryNode categoryNode = new CategoryNode(stkcat8.getCat8Id(), stkcat8.getName(), "[6}" + stkcat8.getCat6Id(), "", 8);
                categoryNodes.add(categoryNode);
            }
        }
        // Level 8 is the only level that can take level 7 as its parent.
        if ("7".equals(setCat8) && !stkcat8s.isEmpty()) {
            for (Stkcat8 stkcat8 : stkcat8s) {
                CategoryNode categoryNode = new CategoryNode(stkcat8.getCat8Id(), stkcat8.getName(), "[7}" + stkcat8.getCat7Id(), "", 8);
                categoryNodes.add(categoryNode);
            }
        }

        // Entries come out grouped: level 1, then the N levels in ascending order, then the
        // children grouped by parent level. Under one parent, children appear in this list's
        // order, so a level 1 entry with both level 2 and level 4 children shows the level 2 ones
        // first.
        return categoryNodes;
    }

    /**
     * Adds a child under the brand node for each entry flagged noParent, then lets getSubTreeNode2
     * grow that child's descendants. The empty-list return only skips a loop that would do nothing
     * anyway.
     */
    private void getSubTreeNode(DefaultMutableTreeNode treeNode, ArrayList<CategoryNode> categoryNodes) {
        if (categoryNodes.isEmpty()) {
            return;
        }
        for (CategoryNode node : categoryNodes) {
            if (node.noParent) {
                DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode(node);
                getSubTreeNode2(treeNode1, node, categoryNodes);
                treeNode.add(treeNode1);
            }
        }
    }

    /**
     * Depth-first: for the given entry, scans the whole list for entries whose key equals
     * "[level}" plus that entry's catId and whose level is higher, adds each as a child and
     * recurses into it. The strictly-higher level rule stops an entry from matching itself and
     * caps the depth at eight levels. Each call scans the full list, so the work grows with the
     * number of tree nodes times the list length, repeated for every brand.
     */
    private void getSubTreeNode2(DefaultMutableTreeNode treeNode, CategoryNode node, ArrayList<CategoryNode> categoryNodes) {
        if (categoryNodes.isEmpty()) {
            return;
        }
        for (CategoryNode node1 : categoryNodes) {
            // The key uses the parent's level number, so "[2}X" matches only a level 2 entry with
            // id X, never a level 1 entry that happens to share that id.
            if (node1.getRefCatId() != null && node1.getRefCatId().equals("[" + node.getLevel() + "}" + node.getCatId()) && (node1.getLevel() > node.getLevel())) {
                DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode(node1);
                getSubTreeNode2(treeNode1, node1, categoryNodes);
                treeNode.add(treeNode1);
            }
        }
    }

    /**
     * Tree selection handler: resets every id field, then refills them from the selected node and
     * its ancestors.
     */
    private void doBrandListTreeValueChanged(TreeSelectionEvent evt) {
        // Clearing first stops ids of an earlier selection from surviving; without it, selecting a
        // level 3 node and then a level 1 node would keep the old cat3 id. Each cleared field also
        // fires its listener, which blanks the matching name.
        clearCatAndBrand();
        // Takes the last node of the lead selection path.
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) this.brandListTree.getLastSelectedPathComponent();
        setParentCat(selectedNode);
    }

    private void clearCatAndBrand() {
        this.brandIdTextField.setText("");
        this.cat1IdTextField.setText("");
        this.cat2IdTextField.setText("");
        this.cat3IdTextField.setText("");
        this.cat4IdTextField.setText("");
        this.cat5IdTextField.setText("");
        this.cat6IdTextField.setText("");
        this.cat7IdTextField.setText("");
        this.cat8IdTextField.setText("");
    }

    /**
     * Walks from the selected node up to its brand, writing each category node's id into the field
     * for its level and the brand id into brandIdTextField. Example: for brand B with level 1
     * entry A and level 3 child C, selecting C sets cat3 to C, then cat1 to A, then the brand to
     * B, and stops. Fields for levels not on the path stay empty apart from what the name
     * listeners fill in.
     */
    private void setParentCat(DefaultMutableTreeNode selectedNode) {

        // A brand ends the walk, so the recursion never reaches the hidden root.
        if (selectedNode.getUserObject().getClass().equals(Stkbrand.class)) {
            Stkbrand brand = (Stkbrand) selectedNode.getUserObject();
            this.brandIdTextField.setText(brand.getBrandId());
            return;
        }
        // At most one of the level tests below matches, since a node has a single level.
        if (selectedNode.getUserObject().getClass().equals(CategoryNode.class)) {
            CategoryNode categoryNode = (CategoryNode) selectedNode.getUserObject();
            if (categoryNode.getLevel() == 1) {
                this.cat1IdTextField.setText(categoryNode.getCatId());
            }
            if (categoryNode.getLevel() == 2) {
                this.cat2IdTextField.setText(categoryNode.getCatId());
            }
            if (categoryNode.getLevel() == 3) {
                this.cat3IdTextField.setText(categoryNode.getCatId());
            }
            if (categoryNode.getLevel() == 4) {
                this.cat4IdTextField.setText(categoryNode.getCatId());
            }
            if (categoryNode.getLevel() == 5) {
                this.cat5IdTextField.setText(categoryNode.getCatId());
            }
            if (categoryNode.getLevel() == 6) {
                this.cat6IdTextField.setText(categoryNode.getCatId());
            }
            if (categoryNode.getLevel() == 7) {
                this.cat7IdTextField.setText(categoryNode.getCatId());
            }
            if (categoryNode.getLevel() == 8) {
                this.cat8IdTextField.setText(categoryNode.getCatId());
            }
            // The parent of a top-level category is the brand node, so the recursion ends there
            // after at most nine calls: eight category levels plus the brand.
            setParentCat((DefaultMutableTreeNode) selectedNode.getParent());
        }
    }

    /**
     * Returns the brand field's current text, which is empty when no brand has been set.
     */
    public String getBrandId() {
        return this.brandIdTextField.getText();
    }

    /**
     * Each category getter reads its field at call time, so the value reflects the last tree
     * click, lookup or cascade write.
     */
    public String getCat1Id() {
        return this.cat1IdTextField.getText();
    }

    public String getCat2Id() {
        return this.cat2IdTextField.getText();
    }

    public String getCat3Id() {
        return this.cat3IdTextField.getText();
    }

    public String getCat4Id() {
        return this.cat4IdTextField.getText();
    }

    public String getCat5Id() {
        return this.cat5IdTextField.getText();
    }

    public String getCat6Id() {
        return this.cat6IdTextField.getText();
    }

    public String getCat7Id() {
        return this.cat7IdTextField.getText();
    }

    public String getCat8Id() {
        return this.cat8IdTextField.getText();
    }

    /**
     * Finishes setup after initComponents: actions, tree data, keys, localised labels and
     * listeners.
     */
    private void postInit() {
        // setAction replaces the hard-coded OK and Cancel texts from initComponents with the
        // action names from the bundle.
        this.okButton.setAction(okAction);
        this.cancelButton.setAction(cancelAction);

        // Each select button takes its icon and handler from its action; setHideActionText in
        // initComponents keeps the empty name from showing.
        this.selectBrandIdButton.setAction(this.selectBrandIdAction);
        this.selectCat1IdButton.setAction(this.selectCat1IdAction);
        this.selectCat2IdButton.setAction(this.selectCat2IdAction);
        this.selectCat3IdButton.setAction(this.selectCat3IdAction);
        this.selectCat4IdButton.setAction(this.selectCat4IdAction);
        this.selectCat5IdButton.setAction(this.selectCat5IdAction);
        this.selectCat6IdButton.setAction(this.selectCat6IdAction);
        this.selectCat7IdButton.setAction(this.selectCat7IdAction);
        this.selectCat8IdButton.setAction(this.selectCat8IdAction);
        // Loaded before setupTriggers, though building the tree writes no text fields, so no
        // listener would run either way.
        viewBrandTree();
        // getInputMap() without arguments is the WHEN_FOCUSED map, so Enter and Escape act only
        // while this panel itself holds focus.
        this.getInputMap().put(KEY_STROKE_ENTER, "enter");
        this.getActionMap().put("enter", okAction);
        this.getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        this.getActionMap().put("escape", cancelAction);

        // Bundle labels overwrite the English texts set in initComponents.
        this.brandIdLabel.setText(bundle.getString("LABEL_BRAND_ID"));
        this.cat1IdLabel.setText(bundle.getString("LABEL_CAT1_ID"));
        this.cat2IdLabel.setText(bundle.getString("LABEL_CAT2_ID"));
        this.cat3IdLabel.setText(bundle.getString("LABEL_CAT3_ID"));
        this.cat4IdLabel.setText(bundle.getString("LABEL_CAT4_ID"));
        this.cat5IdLabel.setText(bundle.getString("LABEL_CAT5_ID"));
        this.cat6IdLabel.setText(bundle.getString("LABEL_CAT6_ID"));
        this.cat7IdLabel.setText(bundle.getString("LABEL_CAT7_ID"));
        this.cat8IdLabel.setText(bundle.getString("LABEL_CAT8_ID"));
        // Listeners are added last, once the labels and the tree are ready.
        setupTriggers();

    }

    /**
     * Connects each id field to its name lookup. All three DocumentListener callbacks call the
     * same method, so any edit triggers it. A setText on a field that already holds text fires a
     * remove and then an insert, so the lookup runs twice: first on empty text, which clears the
     * name, then on the new id.
     */
    private void setupTriggers() {
        this.brandIdTextField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                doGetBrandName();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                doGetBrandName();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                doGetBrandName();
            }

        });

        // The level 1 lookup only sets the name; it never writes another id field.
        this.cat1IdTextField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                doGetCat1Name();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                doGetCat1Name();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                doGetCat1Name();
            }

        });
        // The cat2 lookup can write cat1IdTextField, which fires the listener above. Each lookup
        // writes only a lower-numbered field and never its own, so a chain started at level 8 ends
        // after at most seven hops.
        this.cat2IdTextField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                doGetCat2Name();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                doGetCat2Name();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                doGetCat2Name();
            }

        });
        this.cat3IdTextField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                doGetCat3Name();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                doGetCat3Name();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                doGetCat3Name();
            }

        });
        this.cat4IdTextField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                doGetCat4Name();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                doGetCat4Name();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                doGetCat4Name();
            }

        });
        this.cat5IdTextField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                doGetCat5Name();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                doGetCat5Name();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                doGetCat5Name();
            }

        });
        this.cat6IdTextField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                doGetCat6Name();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                doGetCat6Name();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                doGetCat6Name();
            }

        });
        this.cat7IdTextField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                doGetCat7Name();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                doGetCat7Name();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                doGetCat7Name();
            }

        });
        this.cat8IdTextField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                doGetCat8Name();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                doGetCat8Name();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                doGetCat8Name();
            }

        });
    }

    /**
     * Copies an action's NAME into its tooltip and long description; for the select actions, whose
     * NAME is empty, both values would be empty too.
     */
    private void putActionValues(Action action) {
        action.putValue(Action.SHORT_DESCRIPTION, action.getValue(Action.NAME));
        action.putValue(Action.LONG_DESCRIPTION, action.getValue(Action.NAME));
    }

    /**
     * Fills brandNameTextField from STKBRAND for the current brand id, or empties it when the
     * field is empty or no row matches.
     */
    private void doGetBrandName() {
        try {
            String brandId = this.brandIdTextField.getText();
            if (brandId != null && !EMPTY.equals(brandId)) {
                // Accepts an org that is null, empty or the home org, without the master-org
                // clause of the tree query. When several rows match, the first one in the list is
                // used.
                List<Object> entities = LocalPersistence.getResultList(Stkbrand.class, "SELECT * FROM STKBRAND WHERE BRAND_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?)", new Object[]{
                            brandId, applicationHomeVariable.getHomeOrgId()
                        });
                if (entities != null && !entities.isEmpty()) {
                    this.brandNameTextField.setText(((Stkbrand) entities.get(0)).getName());
                } else {
                    this.brandNameTextField.setText("");
                }
            } else {
                this.brandNameTextField.setText("");
            }
        } catch (Exception ex) {
            // Any lookup failure is logged, and the name field keeps its previous text.
            LOG.error("error getting name", ex);
        }
    }

    /**
     * Level 1 counterpart of doGetBrandName; it has no parent id to pass on.
     */
    private void doGetCat1Name() {
        try {
            String cat1Id = this.cat1IdTextField.getText();
            if (cat1Id != null && !EMPTY.equals(cat1Id)) {
                List<Object> entities = LocalPersistence.getResultList(Stkcat1.class, "SELECT * FROM STKCAT1 WHERE CAT1_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?)", new Object[]{
                            cat1Id, applicationHomeVariable.getHomeOrgId()
                        });
                if (entities != null && !entities.isEmpty()) {
                    this.cat1NameTextField.setText(((Stkcat1) entities.get(0)).getName());
                } else {
                    this.cat1NameTextField.setText("");
                }
            } else {
                this.cat1NameTextField.setText("");
            }
        } catch (Exception ex) {
            LOG.error("error getting name", ex);
        }
    }

    /**
     * Besides the name, copies the row's CAT1_ID into cat1IdTextField when the STKCAT1 setting
     * CAT2 is 1, the same condition under which prepareCategoryNodes places level 2 under level 1.
     */
    private void doGetCat2Name() {
        try {
            String cat2Id = this.cat2IdTextField.getText();
            if (cat2Id != null && !EMPTY.equals(cat2Id)) {
                List<Object> entities = LocalPersistence.getResultList(Stkcat2.class, "SELECT * FROM STKCAT2 WHERE CAT2_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?)", new Object[]{
                            cat2Id, applicationHomeVariable.getHomeOrgId()
                        });
                if (entities != null && !entities.isEmpty()) {
                    this.cat2NameTextField.setText(((Stkcat2) entities.get(0)).getName());
                    // An empty parent id stops here, leaving cat1IdTextField as it was rather than
                    // clearing it.
                    String cat1Id = ((Stkcat2) entities.get(0)).getCat1Id();
                    if (cat1Id == null || EMPTY.equals(cat1Id)) {
                        return;
                    }
                    // Read on every call rather than held in a field.
                    String cat2Setting = BusinessUtility.getAppSetting("STKCAT1", this.applicationHome.getLocId(), this.applicationHome.getOrgId(), "CAT2");
                    // Level 2 can only have level 1 as parent, so 1 is the only value that writes
                    // anything here.
                    if ("1".equals(cat2Setting)) {
                        this.cat1IdTextField.setText(cat1Id);
                    }
                } else {
                    this.cat2NameTextField.setText("");
                }
            } else {
                this.cat2NameTextField.setText("");
            }
        } catch (Exception ex) {
            LOG.error("error getting name", ex);
        }
    }

    /**
     * Level 3 fills its name and, depending on the CAT3 setting, writes its CAT1_ID into cat1
     * (setting 1) or its CAT2_ID into cat2 (setting 2). Example: with CAT3 = 2 and CAT2 = 1,
     * picking C writes C's cat2 id, and the cat2 listener then writes that level 2 row's cat1 id.
     */
    private void doGetCat3Name() {
        try {
            String cat3Id = this.cat3IdTextField.getText();
            if (cat3Id != null && !EMPTY.equals(cat3Id)) {
                List<Object> entities = LocalPersistence.getResultList(Stkcat3.class, "SELECT * FROM STKCAT3 WHERE CAT3_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?)", new Object[]{
                            cat3Id, applicationHomeVariable.getHomeOrgId()
                        });
                if (entities != null && !entities.isEmpty()) {
                    this.cat3NameTextField.setText(((Stkcat3) entities.get(0)).getName());
                    String cat1Id = ((Stkcat3) entities.get(0)).getCat1Id();
                    String cat2Id = ((Stkcat3) entities.get(0)).getCat2Id();

                    // The else-if chain writes at most one parent field; a null, N or any other
                    // value writes none. Unlike level 2, an empty parent id here only skips the
                    // write and does not end the method early.
                    String catSetting = BusinessUtility.getAppSetting("STKCAT1", this.applicationHome.getLocId(), this.applicationHome.getOrgId(), "CAT3");
                    if ("1".equals(catSetting)) {
                        if (cat1Id != null && !EMPTY.equals(cat1Id)) {
                            this.cat1IdTextField.setText(cat1Id);
                        }
                    } else if ("2".equals(catSetting)) {
                        if (cat2Id != null && !EMPTY.equals(cat2Id)) {
                            this.cat2IdTextField.setText(cat2Id);
                        }
                    }
                } else {
                    this.cat3NameTextField.setText("");
                }
            } else {
                this.cat3NameTextField.setText("");
            }
        } catch (Exception ex) {
            LOG.error("error getting name", ex);
        }
    }

    /**
     * Level 4 supports parent settings 1 to 3, each copying the matching id column from the
     * STKCAT4 row into that level's field.
     */
    private void doGetCat4Name() {
        try {
            String cat4Id = this.cat4IdTextField.getText();
            if (cat4Id != null && !EMPTY.equals(cat4Id)) {
                List<Object> entities = LocalPersistence.getResultList(Stkcat4.class, "SELECT * FROM STKCAT4 WHERE CAT4_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?)", new Object[]{
                            cat4Id, applicationHomeVariable.getHomeOrgId()
                        });
                if (entities != null && !entities.isEmpty()) {
                    this.cat4NameTextField.setText(((Stkcat4) entities.get(0)).getName());
                    String cat1Id = ((Stkcat4) entities.get(0)).getCat1Id();
                    String cat2Id = ((Stkcat4) entities.get(0)).getCat2Id();
                    String cat3Id = ((Stkcat4) entities.get(0)).getCat3Id();
                    String catSetting = BusinessUtility.getAppSetting("STKCAT1", this.applicationHome.getLocId(), this.applicationHome.getOrgId(), "CAT4");
                    if ("1".equals(catSetting)) {
                        if (cat1Id != null && !EMPTY.equals(cat1Id)) {
                            this.cat1IdTextField.setText(cat1Id);
                        }
                    } else if ("2".equals(catSetting)) {
                        if (cat2Id != null && !EMPTY.equals(cat2Id)) {
                            this.cat2IdTextField.setText(cat2Id);
                        }
                    } else if ("3".equals(catSetting)) {
                        if (cat3Id != null && !EMPTY.equals(cat3Id)) {
                            this.cat3IdTextField.setText(cat3Id);
                        }
                    }
                } else {
                    this.cat4NameTextField.setText("");
                }
            } else {
                this.cat4NameTextField.setText("");
            }
        } catch (Exception ex) {
            LOG.error("error getting name", ex);
        }
    }

    /**
     * Level 5 extends the same chain with setting 4.
     */
    private void doGetCat5Name() {
        try {
            String cat5Id = this.cat5IdTextField.getText();
            if (cat5Id != null && !EMPTY.equals(cat5Id)) {
                List<Object> entities = LocalPersistence.getResultList(Stkcat5.class, "SELECT * FROM STKCAT5 WHERE CAT5_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?)", new Object[]{
                            cat5Id, applicationHomeVariable.getHomeOrgId()
                        });
                if (entities != null && !entities.isEmpty()) {
                    this.cat5NameTextField.setText(((Stkcat5) entities.get(0)).getName());
                    String cat1Id = ((Stkcat5) entities.get(0)).getCat1Id();
                    String cat2Id = ((Stkcat5) entities.get(0)).getCat2Id();
                    String cat3Id = ((Stkcat5) entities.get(0)).getCat3Id();
                    String cat4Id = ((Stkcat5) entities.get(0)).getCat4Id();
                    String catSetting = BusinessUtility.getAppSetting("STKCAT1", this.applicationHome.getLocId(), this.applicationHome.getOrgId(), "CAT5");
                    if ("1".equals(catSetting)) {
                        if (cat1Id != null && !EMPTY.equals(cat1Id)) {
                            this.cat1IdTextField.setText(cat1Id);
                        }
                    } else if ("2".equals(catSetting)) {
                        if (cat2Id != null && !EMPTY.equals(cat2Id)) {
                            this.cat2IdTextField.setText(cat2Id);
                        }
                    } else if ("3".equals(catSetting)) {
                        if (cat3Id != null && !EMPTY.equals(cat3Id)) {
                            this.cat3IdTextField.setText(cat3Id);
                        }
                    } else if ("4".equals(catSetting)) {
                        if (cat4Id != null && !EMPTY.equals(cat4Id)) {
                            this.cat4IdTextField.setText(cat4Id);
                        }
                    }
                } else {
                    this.cat5NameTextField.setText("");
                }
            } else {
                this.cat5NameTextField.setText("");
            }
        } catch (Exception ex) {
            LOG.error("error getting name", ex);
        }
    }

    /**
     * Level 6 handles settings 1 to 5 the same way.
     */
    private void doGetCat6Name() {
        try {
            String cat6Id = this.cat6IdTextField.getText();
            if (cat6Id != null && !EMPTY.equals(cat6Id)) {
                List<Object> entities = LocalPersistence.getResultList(Stkcat6.class, "SELECT * FROM STKCAT6 WHERE CAT6_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?)", new Object[]{
                            cat6Id, applicationHomeVariable.getHomeOrgId()
                        });
                if (entities != null && !entities.isEmpty()) {
                    this.cat6NameTextField.setText(((Stkcat6) entities.get(0)).getName());
                    String cat1Id = ((Stkcat6) entities.get(0)).getCat1Id();
                    String cat2Id = ((Stkcat6) entities.get(0)).getCat2Id();
                    String cat3Id = ((Stkcat6) entities.get(0)).getCat3Id();
                    String cat4Id = ((Stkcat6) entities.get(0)).getCat4Id();
                    String cat5Id = ((Stkcat6) entities.get(0)).getCat5Id();
                    String catSetting = BusinessUtility.getAppSetting("STKCAT1", this.applicationHome.getLocId(), this.applicationHome.getOrgId(), "CAT6");
                    if ("1".equals(catSetting)) {
                        if (cat1Id != null && !EMPTY.equals(cat1Id)) {
                            this.cat1IdTextField.setText(cat1Id);
                        }
                    } else if ("2".equals(catSetting)) {
                        if (cat2Id != null && !EMPTY.equals(cat2Id)) {
                            this.cat2IdTextField.setText(cat2Id);
                        }
                    } else if ("3".equals(catSetting)) {
                        if (cat3Id != null && !EMPTY.equals(cat3Id)) {
                            this.cat3IdTextField.setText(cat3Id);
                        }
                    } else if ("4".equals(catSetting)) {
                        if (cat4Id != null && !EMPTY.equals(cat4Id)) {
                            this.cat4IdTextField.setText(cat4Id);
                        }
                    } else if ("5".equals(catSetting)) {
                        if (cat5Id != null && !EMPTY.equals(cat5Id)) {
                            this.cat5IdTextField.setText(cat5Id);
                        }
                    }
                } else {
                    this.cat6NameTextField.setText("");

                }
            } else {
                this.cat6NameTextField.setText("");
            }
        } catch (Exception ex) {
            LOG.error("error getting name", ex);
        }
    }

    /**
     * Level 7 handles settings 1 to 6. All six parent ids are read from the row before the setting
     * is checked, although at most one is used.
     */
    private void doGetCat7Name() {
        try {
            String cat7Id = this.cat7IdTextField.getText();
            if (cat7Id != null && !EMPTY.equals(cat7Id)) {
                List<Object> entities = LocalPersistence.getResultList(Stkcat7.class, "SELECT * FROM STKCAT7 WHERE CAT7_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?)", new Object[]{
                            cat7Id, applicationHomeVariable.getHomeOrgId()
                        });
                if (entities != null && !entities.isEmpty()) {
                    this.cat7NameTextField.setText(((Stkcat7) entities.get(0)).getName());
                    String cat1Id = ((Stkcat7) entities.get(0)).getCat1Id();
                    String cat2Id = ((Stkcat7) entities.get(0)).getCat2Id();
                    String cat3Id = ((Stkcat7) entities.get(0)).getCat3Id();
                    String cat4Id = ((Stkcat7) entities.get(0)).getCat4Id();
                    String cat5Id = ((Stkcat7) entities.get(0)).getCat5Id();
                    String cat6Id = ((Stkcat7) entities.get(0)).getCat6Id();
                    String catSetting = BusinessUtility.getAppSetting("STKCAT1", this.applicationHome.getLocId(), this.applicationHome.getOrgId(), "CAT7");
                    if ("1".equals(catSetting)) {
                        if (cat1Id != null && !EMPTY.equals(cat1Id)) {
                            this.cat1IdTextField.setText(cat1Id);
                        }
                    } else if ("2".equals(catSetting)) {
                        if (cat2Id != null && !EMPTY.equals(cat2Id)) {
                            this.cat2IdTextField.setText(cat2Id);
                        }
                    } else if ("3".equals(catSetting)) {
                        if (cat3Id != null && !EMPTY.equals(cat3Id)) {
                            this.cat3IdTextField.setText(cat3Id);
                        }
                    } else if ("4".equals(catSetting)) {
                        if (cat4Id != null && !EMPTY.equals(cat4Id)) {
                            this.cat4IdTextField.setText(cat4Id);
                        }
                    } else if ("5".equals(catSetting)) {
                        if (cat5Id != null && !EMPTY.equals(cat5Id)) {
                            this.cat5IdTextField.setText(cat5Id);
                        }
                    } else if ("6".equals(catSetting)) {
                        if (cat6Id != null && !EMPTY.equals(cat6Id)) {
                            this.cat6IdTextField.setText(cat6Id);
                        }
                    }
                } else {
                    this.cat7NameTextField.setText("");
                }
            } else {
                this.cat7NameTextField.setText("");
            }
        } catch (Exception ex) {
            LOG.error("error getting name", ex);
        }
    }

    /**
     * Level 8 handles settings 1 to 7, the longest chain; a write to a lower level can cascade
     * further through the listeners of the levels below it.
     */
    private void doGetCat8Name() {
        try {
            String cat8Id = this.cat8IdTextField.getText();
            if (cat8Id != null && !EMPTY.equals(cat8Id)) {
                List<Object> entities = LocalPersistence.getResultList(Stkcat8.class, "SELECT * FROM STKCAT8 WHERE CAT8_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?)", new Object[]{
                            cat8Id, applicationHomeVariable.getHomeOrgId()
                        });
                if (entities != null && !entities.isEmpty()) {
                    this.cat8NameTextField.setText(((Stkcat8) entities.get(0)).getName());
                    String cat1Id = ((Stkcat8) entities.get(0)).getCat1Id();
                    String cat2Id = ((Stkcat8) entities.get(0)).getCat2Id();
                    String cat3Id = ((Stkcat8) entities.get(0)).getCat3Id();
                    String cat4Id = ((Stkcat8) entities.get(0)).getCat4Id();
                    String cat5Id = ((Stkcat8) entities.get(0)).getCat5Id();
                    String cat6Id = ((Stkcat8) entities.get(0)).getCat6Id();
                    String cat7Id = ((Stkcat8) entities.get(0)).getCat7Id();

                    String catSetting = BusinessUtility.getAppSetting("STKCAT1", this.applicationHome.getLocId(), this.applicationHome.getOrgId(), "CAT8");
                    if ("1".equals(catSetting)) {
                        if (cat1Id != null && !EMPTY.equals(cat1Id)) {
                            this.cat1IdTextField.setText(cat1Id);
                        }
                    } else if ("2".equals(catSetting)) {
                        if (cat2Id != null && !EMPTY.equals(cat2Id)) {
                            this.cat2IdTextField.setText(cat2Id);
                        }
                    } else if ("3".equals(catSetting)) {
                        if (cat3Id != null && !EMPTY.equals(cat3Id)) {
                            this.cat3IdTextField.setText(cat3Id);
                        }
                    } else if ("4".equals(catSetting)) {
                        if (cat4Id != null && !EMPTY.equals(cat4Id)) {
                            this.cat4IdTextField.setText(cat4Id);
                        }
                    } else if ("5".equals(catSetting)) {
                        if (cat5Id != null && !EMPTY.equals(cat5Id)) {
                            this.cat5IdTextField.setText(cat5Id);
                        }
                    } else if ("6".equals(catSetting)) {
                        if (cat6Id != null && !EMPTY.equals(cat6Id)) {
                            this.cat6IdTextField.setText(cat6Id);
                        }
                    } else if ("7".equals(catSetting)) {
                        if (cat7Id != null && !EMPTY.equals(cat7Id)) {
                            this.cat7IdTextField.setText(cat7Id);
                        }
                    }
                } else {
                    this.cat8NameTextField.setText("");
                }
            } else {
                this.cat8NameTextField.setText("");
            }
        } catch (Exception ex) {
            LOG.error("error getting name", ex);
        }
    }

    /**
     * Opens the brand lookup dialog, pre-filtered by and pre-selecting the current brand id, and
     * writes back the first chosen key.
     */
    private void doSelectBrand() {
        String brandId = this.brandIdTextField.getText().trim();
        java.util.List selectedValues = new ArrayList();
        if (brandId != null || brandId.length() != 0) {
            selectedValues.add(brandId);
        }
        String initialFilterString = brandId;
        Object[] recoveringSelectionKeys = selectedValues.toArray();
        // Arguments in order: the title, the STKBRAND bean mark, applicationHome as the only
        // context, a false flag, the filter text, and the keys to reselect.
        Object[] selections = LOVViewBuilder.showLOVDialog("Brand", LOVBeanMarks.STKBRAND(), new ValueContext[]{applicationHome}, false, initialFilterString, recoveringSelectionKeys);
        // A null result leaves the field untouched.
        if (selections == null) {
            return;
        }
        // Only the first selection is used. An empty array sets null, which empties the field and
        // fires its listener with an empty id.
        this.brandIdTextField.setText(selections.length > 0 ? selections[0].toString() : null);
    }

    /**
     * Category 1 lookup, the same flow as the brand lookup but with the STKCAT1 bean mark.
     */
    private void doSelectStkcat1() {
        String catId = this.cat1IdTextField.getText().trim();
        java.util.List selectedValues = new ArrayList();
        if (catId != null || catId.length() != 0) {
            selectedValues.add(catId);
        }
        String initialFilterString = catId;
        Object[] recoveringSelectionKeys = selectedValues.toArray();
        Object[] selections = LOVViewBuilder.showLOVDialog("Stkcat1", LOVBeanMarks.STKCAT1(), new ValueContext[]{applicationHome}, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        this.cat1IdTextField.setText(selections.length > 0 ? selections[0].toString() : null);
    }

    /**
     * Category 2 lookup; it adds a context named cat1Id so the dialog can see the cat1 id
     * currently on screen.
     */
    private void doSelectStkcat2() {
        String catId = this.cat2IdTextField.getText().trim();
        java.util.List selectedValues = new ArrayList();
        if (catId != null || catId.length() != 0) {
            selectedValues.add(catId);
        }
        String initialFilterString = catId;
        Object[] recoveringSelectionKeys = selectedValues.toArray();

        // Anonymous context that reads cat1IdTextField each time getContextValue is called, so it
        // reflects the field when the dialog asks rather than when the context was created; the
        // name argument is ignored.
        ValueContext valueContext = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat1Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat1IdTextField.getText();
            }
        };

        // applicationHome comes first, followed by the parent contexts in level order.
        ValueContext[] valueContexts = new ValueContext[]{applicationHome, valueContext};
        Object[] selections = LOVViewBuilder.showLOVDialog("Stkcat2", LOVBeanMarks.STKCAT2(), valueContexts, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        this.cat2IdTextField.setText(selections.length > 0 ? selections[0].toString() : null);
        // Drops the array's references once a selection has been written; on a null result the
        // method returns before reaching this.
        Arrays.fill(valueContexts, null);
    }

    /**
     * Category 3 lookup; it passes cat1Id and cat2Id contexts, each read live from its field.
     */
    private void doSelectStkcat3() {
        String catId = this.cat3IdTextField.getText().trim();
        java.util.List selectedValues = new ArrayList();
        if (catId != null || catId.length() != 0) {
            selectedValues.add(catId);
        }
        String initialFilterString = catId;
        Object[] recoveringSelectionKeys = selectedValues.toArray();

        ValueContext valueContext1 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat1Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat1IdTextField.getText();
            }
        };
        // The second context reads cat2IdTextField under the name cat2Id.
        ValueContext valueContext2 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat2Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat2IdTextField.getText();
            }
        };

        ValueContext[] valueContexts = new ValueContext[]{applicationHome, valueContext1, valueContext2};
        Object[] selections = LOVViewBuilder.showLOVDialog("Stkcat3", LOVBeanMarks.STKCAT3(), valueContexts, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        this.cat3IdTextField.setText(selections.length > 0 ? selections[0].toString() : null);
        Arrays.fill(valueContexts, null);
    }

    /**
     * Category 4 lookup, with contexts for levels 1 to 3.
     */
    private void doSelectStkcat4() {
        String catId = this.cat4IdTextField.getText().trim();
        java.util.List selectedValues = new ArrayList();
        if (catId != null || catId.length() != 0) {
            selectedValues.add(catId);
        }
        String initialFilterString = catId;
        Object[] recoveringSelectionKeys = selectedValues.toArray();
        ValueContext valueContext1 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat1Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat1IdTextField.getText();
            }
        };
        ValueContext valueContext2 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat2Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat2IdTextField.getText();
            }
        };
        ValueContext valueContext3 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat3Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat3IdTextField.getText();
            }
        };

        ValueContext[] valueContexts = new ValueContext[]{applicationHome, valueContext1, valueContext2, valueContext3};
        Object[] selections = LOVViewBuilder.showLOVDialog("Stkcat4", LOVBeanMarks.STKCAT4(), valueContexts, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        this.cat4IdTextField.setText(selections.length > 0 ? selections[0].toString() : null);
        Arrays.fill(valueContexts, null);
    }

    /**
     * Category 5 lookup, with contexts for levels 1 to 4.
     */
    private void doSelectStkcat5() {
        String catId = this.cat5IdTextField.getText().trim();
        java.util.List selectedValues = new ArrayList();
        if (catId != null || catId.length() != 0) {
            selectedValues.add(catId);
        }
        String initialFilterString = catId;
        Object[] recoveringSelectionKeys = selectedValues.toArray();
        ValueContext valueContext1 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat1Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat1IdTextField.getText();
            }
        };
        ValueContext valueContext2 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat2Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat2IdTextField.getText();
            }
        };
        ValueContext valueContext3 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat3Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat3IdTextField.getText();
            }
        };
        ValueContext valueContext4 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat4Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat4IdTextField.getText();
            }
        };

        ValueContext[] valueContexts = new ValueContext[]{applicationHome, valueContext1, valueContext2, valueContext3, valueContext4};
        Object[] selections = LOVViewBuilder.showLOVDialog("Stkcat5", LOVBeanMarks.STKCAT5(), valueContexts, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        this.cat5IdTextField.setText(selections.length > 0 ? selections[0].toString() : null);
        Arrays.fill(valueContexts, null);

    }

    /**
     * Category 6 lookup, with contexts for levels 1 to 5.
     */
    private void doSelectStkcat6() {
        String catId = this.cat6IdTextField.getText().trim();
        java.util.List selectedValues = new ArrayList();
        if (catId != null || catId.length() != 0) {
            selectedValues.add(catId);
        }
        String initialFilterString = catId;
        Object[] recoveringSelectionKeys = selectedValues.toArray();
        ValueContext valueContext1 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat1Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat1IdTextField.getText();
            }
        };
        ValueContext valueContext2 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat2Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat2IdTextField.getText();
            }
        };
        ValueContext valueContext3 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat3Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat3IdTextField.getText();
            }
        };
        ValueContext valueContext4 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat4Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat4IdTextField.getText();
            }
        };
        ValueContext valueContext5 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat5Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat5IdTextField.getText();
            }
        };

        ValueContext[] valueContexts = new ValueContext[]{applicationHome, valueContext1, valueContext2, valueContext3, valueContext4, valueContext5};
        Object[] selections = LOVViewBuilder.showLOVDialog("Stkcat6", LOVBeanMarks.STKCAT6(), valueContexts, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        this.cat6IdTextField.setText(selections.length > 0 ? selections[0].toString() : null);
        Arrays.fill(valueContexts, null);

    }

    /**
     * Category 7 lookup, with contexts for levels 1 to 6.
     */
    private void doSelectStkcat7() {
        String catId = this.cat7IdTextField.getText().trim();
        java.util.List selectedValues = new ArrayList();
        if (catId != null || catId.length() != 0) {
            selectedValues.add(catId);
        }
        String initialFilterString = catId;
        Object[] recoveringSelectionKeys = selectedValues.toArray();
        ValueContext valueContext1 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat1Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat1IdTextField.getText();
            }
        };
        ValueContext valueContext2 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat2Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat2IdTextField.getText();
            }
        };
        ValueContext valueContext3 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat3Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat3IdTextField.getText();
            }
        };
        ValueContext valueContext4 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat4Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat4IdTextField.getText();
            }
        };
        ValueContext valueContext5 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat5Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat5IdTextField.getText();
            }
        };

        ValueContext valueContext6 = new ValueContext() {

            @Override
            public String getConextName() {
                return "cat6Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat6IdTextField.getText();
            }
        };
        ValueContext[] valueContexts = new ValueContext[]{applicationHome, valueContext1, valueContext2, valueContext3, valueContext4, valueContext5, valueContext6};
        Object[] selections = LOVViewBuilder.showLOVDialog("Stkcat7", LOVBeanMarks.STKCAT7(), valueContexts, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        this.cat7IdTextField.setText(selections.length > 0 ? selections[0].toString() : null);
        Arrays.fill(valueContexts, null);

    }

    /**
     * Category 8 lookup, with contexts for levels 1 to 7, eight contexts in all counting
     * applicationHome.
     */
    private void doSelectStkcat8() {
        String catId = this.cat8IdTextField.getText().trim();
        java.util.List selectedValues = new ArrayList();
        if (catId != null || catId.length() != 0) {
            selectedValues.add(catId);
        }
        String initialFilterString = catId;
        Object[] recoveringSelectionKeys = selectedValues.toArray();
        ValueContext valueContext1 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat1Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat1IdTextField.getText();
            }
        };
        ValueContext valueContext2 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat2Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat2IdTextField.getText();
            }
        };
        ValueContext valueContext3 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat3Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat3IdTextField.getText();
            }
        };
        ValueContext valueContext4 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat4Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat4IdTextField.getText();
            }
        };
        ValueContext valueContext5 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat5Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat5IdTextField.getText();
            }
        };

        ValueContext valueContext6 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat6Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat6IdTextField.getText();
            }
        };
        ValueContext valueContext7 = new ValueContext() {
            @Override
            public String getConextName() {
                return "cat7Id";
            }

            @Override
            public Object getContextValue(String name) {
                return cat7IdTextField.getText();
            }
        };
        ValueContext[] valueContexts = new ValueContext[]{applicationHome, valueContext1, valueContext2, valueContext3, valueContext4, valueContext5, valueContext6, valueContext7};
        Object[] selections = LOVViewBuilder.showLOVDialog("Stkcat8", LOVBeanMarks.STKCAT8(), valueContexts, false, initialFilterString, recoveringSelectionKeys);
        if (selections == null) {
            return;
        }
        this.cat8IdTextField.setText(selections.length > 0 ? selections[0].toString() : null);
        Arrays.fill(valueContexts, null);

    }

    /**
     * Marks the result as accepted before disposing, so isCancelled returns false from then on.
     */
    private void doOK() {
        cancelled = false;
        super.cleanUpAndDisposeContainer();
    }

    /**
     * Same teardown as doOK, but leaves isCancelled returning true.
     */
    private void doCancel() {
        cancelled = true;
        super.cleanUpAndDisposeContainer();
    }

    /**
     * Logger for failures in the name lookups.
     */
    private static final Log LOG = LogFactory.getLog(GenerateStkIdView.class);
    /**
     * Empty string that the name lookups compare id text against.
     */
    private static final String EMPTY = "";
    final ApplicationHome applicationHome;
    /**
     * Supplies the action names and label texts; it is assigned in the instance initializer below.
     */
    private final ResourceBundle bundle;
    private final Action okAction;
    private final Action cancelAction;
    private final Action selectBrandIdAction;
    private final Action selectCat1IdAction;
    private final Action selectCat2IdAction;
    private final Action selectCat3IdAction;
    private final Action selectCat4IdAction;
    private final Action selectCat5IdAction;
    private final Action selectCat6IdAction;
    private final Action selectCat7IdAction;
    private final Action selectCat8IdAction;
    /**
     * Created empty at construction; getSatisfiedStkmasList returns this same instance.
     */
    private final List<Stkmas> satisfiedStkmasList = new ArrayList<Stkmas>();
    private boolean cancelled = true;

    {
        // Base name stkmas, resolved through the framework's application bundle control.
        bundle = ResourceBundle.getBundle("stkmas", BundleControl.getAppBundleControl());
    }
    /**
     * The component fields are public, so code holding the panel can reach them directly; only the
     * select buttons below are private.
     */
    public JPanel brandAndCatPanel;
    public JLabel brandIdLabel;
    public JTextField brandIdTextField;
    public JTree brandListTree;
    public JTextField brandNameTextField;
    public JButton cancelButton;
    public JLabel cat1IdLabel;
    public JTextField cat1IdTextField;
    public JTextField cat1NameTextField;
    public JLabel cat2IdLabel;
    public JTextField cat2IdTextField;
    public JTextField cat2NameTextField;
    public JLabel cat3IdLabel;
    public JTextField cat3IdTextField;
    public JTextField cat3NameTextField;
    public JLabel cat4IdLabel;
    public JTextField cat4IdTextField;
    public JTextField cat4NameTextField;
    public JLabel cat5IdLabel;
    public JTextField cat5IdTextField;
    public JTextField cat5NameTextField;
    public JLabel cat6IdLabel;
    public JTextField cat6IdTextField;
    public JTextField cat6NameTextField;
    public JLabel cat7IdLabel;
    public JTextField cat7IdTextField;
    public JTextField cat7NameTextField;
    public JLabel cat8IdLabel;
    public JTextField cat8IdTextField;
    public JTextField cat8NameTextField;
    public JLabel ljLabel;
    public JButton okButton;
    public JLabel rjLabel;
    public JScrollPane scrollPane1;
    private JButton selectBrandIdButton;
    private JButton selectCat1IdButton;
    private JButton selectCat2IdButton;
    private JButton selectCat3IdButton;
    private JButton selectCat4IdButton;
    private JButton selectCat5IdButton;
    private JButton selectCat6IdButton;
    private JButton selectCat7IdButton;
    private JButton selectCat8IdButton;
    /**
     * Holds the nine id-to-name bindings, which are bound once at the end of initComponents.
     */
    private BindingGroup bindingGroup;

    /**
     * Builds the components: a tree in a scroll pane above a panel of nine rows (brand and eight
     * categories), each row with a label, a read-only id field, a read-only name field and a
     * lookup button, plus a centred OK and Cancel row. Each id field is bound to its name field.
     */
    private void initComponents() {
        // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
        bindingGroup = new BindingGroup();

        ljLabel = new JLabel();
        okButton = new JButton();
        cancelButton = new JButton();
        rjLabel = new JLabel();
        scrollPane1 = new JScrollPane();
        brandListTree = new JTree();
        brandAndCatPanel = new JPanel();
        brandIdLabel = new JLabel();
        brandIdTextField = new JTextField();
        brandNameTextField = new JTextField();
        cat1IdLabel = new JLabel();
        cat1IdTextField = new JTextField();
        cat1NameTextField = new JTextField();
        cat2IdLabel = new JLabel();
        cat2IdTextField = new JTextField();
        cat2NameTextField = new JTextField();
        cat3IdLabel = new JLabel();
        cat3IdTextField = new JTextField();
        cat3NameTextField = new JTextField();
        cat4IdLabel = new JLabel();
        cat4IdTextField = new JTextField();
        cat4NameTextField = new JTextField();
        cat5IdLabel = new JLabel();
        cat5IdTextField = new JTextField();
        cat5NameTextField = new JTextField();
        cat6IdLabel = new JLabel();
        cat6IdTextField = new JTextField();
        cat6NameTextField = new JTextField();
        cat7IdLabel = new JLabel();
        cat7IdTextField = new JTextField();
        cat7NameTextField = new JTextField();
        cat8IdLabel = new JLabel();
        cat8IdTextField = new JTextField();
        cat8NameTextField = new JTextField();
        selectBrandIdButton = new JButton();
        selectCat1IdButton = new JButton();
        selectCat2IdButton = new JButton();
        selectCat3IdButton = new JButton();
        selectCat4IdButton = new JButton();
        selectCat5IdButton = new JButton();
        selectCat6IdButton = new JButton();
        selectCat7IdButton = new JButton();
        selectCat8IdButton = new JButton();

        // ljLabel and rjLabel carry no text and stretch on both sides of the buttons, keeping OK
        // and Cancel centred.
        ljLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        ljLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        ljLabel.setMaximumSize(new Dimension(120, 23));
        ljLabel.setMinimumSize(new Dimension(120, 23));
        ljLabel.setName("cat4IdLabel"); // NOI18N
        ljLabel.setPreferredSize(new Dimension(120, 23));

        // Placeholder text; postInit's setAction replaces it.
        okButton.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        okButton.setText("OK");
        okButton.setPreferredSize(new Dimension(80, 23));

        cancelButton.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        cancelButton.setText("Cancel");
        cancelButton.setPreferredSize(new Dimension(80, 23));

        rjLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        rjLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        rjLabel.setMaximumSize(new Dimension(120, 23));
        rjLabel.setMinimumSize(new Dimension(120, 23));
        rjLabel.setName("cat4IdLabel"); // NOI18N
        rjLabel.setPreferredSize(new Dimension(120, 23));

        brandListTree.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        // Placeholder model with a single node. It is shown until viewBrandTree installs the real
        // model and stays in place when no brand is found.
        DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode("root");
        brandListTree.setModel(new DefaultTreeModel(treeNode1));
        // Every selection change goes through brandListTreeValueChanged to
        // doBrandListTreeValueChanged.
        brandListTree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent evt) {
                brandListTreeValueChanged(evt);
            }
        });
        scrollPane1.setViewportView(brandListTree);

        brandAndCatPanel.setName("brandAndCatPanel"); // NOI18N

        brandIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        brandIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        brandIdLabel.setText("Brand ID:");
        brandIdLabel.setMaximumSize(new Dimension(120, 23));
        brandIdLabel.setMinimumSize(new Dimension(120, 23));
        brandIdLabel.setName("brandIdLabel"); // NOI18N
        brandIdLabel.setPreferredSize(new Dimension(120, 23));

        // The id fields are not editable, so their text changes only through the tree, the lookup
        // buttons and the cascade from other fields' listeners.
        brandIdTextField.setEditable(false);
        brandIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        brandIdTextField.setName("brandIdTextField"); // NOI18N
        brandIdTextField.setPreferredSize(new Dimension(80, 23));

        brandNameTextField.setEditable(false);
        brandNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        brandNameTextField.setName("brandNameTextField"); // NOI18N
        brandNameTextField.setPreferredSize(new Dimension(80, 23));

        // The READ strategy copies only from the id field to the name field. The converter from
        // PostQueryFactory transforms the id text before it is written, and the listener from
        // setupTriggers also writes this name field, so both paths set it.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, brandIdTextField, ELProperty.create("${text}"), brandNameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Stkbrand_Name));
        bindingGroup.addBinding(binding);

        cat1IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        cat1IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        cat1IdLabel.setText("Category1 ID:");
        cat1IdLabel.setMaximumSize(new Dimension(120, 23));
        cat1IdLabel.setMinimumSize(new Dimension(120, 23));
        cat1IdLabel.setName("cat1IdLabel"); // NOI18N
        cat1IdLabel.setPreferredSize(new Dimension(120, 23));

        cat1IdTextField.setEditable(false);
        cat1IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat1IdTextField.setName("cat1IdTextField"); // NOI18N
        cat1IdTextField.setPreferredSize(new Dimension(80, 23));

        cat1NameTextField.setEditable(false);
        cat1NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat1NameTextField.setName("cat1NameTextField"); // NOI18N
        cat1NameTextField.setPreferredSize(new Dimension(80, 23));

        // Same one-way binding for category 1; levels 2 to 8 repeat it, each with its own
        // converter.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, cat1IdTextField, ELProperty.create("${text}"), cat1NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Stkcat1_Name));
        bindingGroup.addBinding(binding);

        cat2IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        cat2IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        cat2IdLabel.setText("Category2 ID:");
        cat2IdLabel.setMaximumSize(new Dimension(120, 23));
        cat2IdLabel.setMinimumSize(new Dimension(120, 23));
        cat2IdLabel.setName("cat2IdLabel"); // NOI18N
        cat2IdLabel.setPreferredSize(new Dimension(120, 23));

        cat2IdTextField.setEditable(false);
        cat2IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat2IdTextField.setName("cat2IdTextField"); // NOI18N
        cat2IdTextField.setPreferredSize(new Dimension(80, 23));

        cat2NameTextField.setEditable(false);
        cat2NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat2NameTextField.setName("cat2NameTextField"); // NOI18N
        cat2NameTextField.setPreferredSize(new Dimension(80, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, cat2IdTextField, ELProperty.create("${text}"), cat2NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Stkcat2_Name));
        bindingGroup.addBinding(binding);

        cat3IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        cat3IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        cat3IdLabel.setText("Category3 ID:");
        cat3IdLabel.setMaximumSize(new Dimension(120, 23));
        cat3IdLabel.setMinimumSize(new Dimension(120, 23));
        cat3IdLabel.setName("cat3IdLabel"); // NOI18N
        cat3IdLabel.setPreferredSize(new Dimension(120, 23));

        cat3IdTextField.setEditable(false);
        cat3IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat3IdTextField.setName("cat3IdTextField"); // NOI18N
        cat3IdTextField.setPreferredSize(new Dimension(80, 23));

        cat3NameTextField.setEditable(false);
        cat3NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat3NameTextField.setName("cat3NameTextField"); // NOI18N
        cat3NameTextField.setPreferredSize(new Dimension(80, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, cat3IdTextField, ELProperty.create("${text}"), cat3NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Stkcat3_Name));
        bindingGroup.addBinding(binding);

        cat4IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        cat4IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        cat4IdLabel.setText("Category4 ID:");
        cat4IdLabel.setMaximumSize(new Dimension(120, 23));
        cat4IdLabel.setMinimumSize(new Dimension(120, 23));
        cat4IdLabel.setName("cat4IdLabel"); // NOI18N
        cat4IdLabel.setPreferredSize(new Dimension(120, 23));

        cat4IdTextField.setEditable(false);
        cat4IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat4IdTextField.setName("cat4IdTextField"); // NOI18N
        cat4IdTextField.setPreferredSize(new Dimension(80, 23));

        cat4NameTextField.setEditable(false);
        cat4NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat4NameTextField.setName("cat4NameTextField"); // NOI18N
        cat4NameTextField.setPreferredSize(new Dimension(80, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, cat4IdTextField, ELProperty.create("${text}"), cat4NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Stkcat4_Name));
        bindingGroup.addBinding(binding);

        cat5IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        cat5IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        cat5IdLabel.setText("Category5 ID:");
        cat5IdLabel.setMaximumSize(new Dimension(120, 23));
        cat5IdLabel.setMinimumSize(new Dimension(120, 23));
        cat5IdLabel.setName("cat5IdLabel"); // NOI18N
        cat5IdLabel.setPreferredSize(new Dimension(120, 23));

        cat5IdTextField.setEditable(false);
        cat5IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat5IdTextField.setName("cat5IdTextField"); // NOI18N
        cat5IdTextField.setPreferredSize(new Dimension(80, 23));

        cat5NameTextField.setEditable(false);
        cat5NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat5NameTextField.setName("cat5NameTextField"); // NOI18N
        cat5NameTextField.setPreferredSize(new Dimension(80, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, cat5IdTextField, ELProperty.create("${text}"), cat5NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Stkcat5_Name));
        bindingGroup.addBinding(binding);

        cat6IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        cat6IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        cat6IdLabel.setText("Category6 ID:");
        cat6IdLabel.setMaximumSize(new Dimension(120, 23));
        cat6IdLabel.setMinimumSize(new Dimension(120, 23));
        cat6IdLabel.setName("cat6IdLabel"); // NOI18N
        cat6IdLabel.setPreferredSize(new Dimension(120, 23));

        cat6IdTextField.setEditable(false);
        cat6IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat6IdTextField.setName("cat6IdTextField"); // NOI18N
        cat6IdTextField.setPreferredSize(new Dimension(80, 23));

        cat6NameTextField.setEditable(false);
        cat6NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat6NameTextField.setName("cat6NameTextFieldd"); // NOI18N
        cat6NameTextField.setPreferredSize(new Dimension(80, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, cat6IdTextField, ELProperty.create("${text}"), cat6NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Stkcat6_Name));
        bindingGroup.addBinding(binding);

        cat7IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        cat7IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        cat7IdLabel.setText("Category7 ID:");
        cat7IdLabel.setMaximumSize(new Dimension(120, 23));
        cat7IdLabel.setMinimumSize(new Dimension(120, 23));
        cat7IdLabel.setName("cat7IdLabel"); // NOI18N
        cat7IdLabel.setPreferredSize(new Dimension(120, 23));

        cat7IdTextField.setEditable(false);
        cat7IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat7IdTextField.setName("cat7IdTextField"); // NOI18N
        cat7IdTextField.setPreferredSize(new Dimension(80, 23));

        cat7NameTextField.setEditable(false);
        cat7NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat7NameTextField.setName("cat7NameTextField"); // NOI18N
        cat7NameTextField.setPreferredSize(new Dimension(80, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, cat7IdTextField, ELProperty.create("${text}"), cat7NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Stkcat7_Name));
        bindingGroup.addBinding(binding);

        cat8IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        cat8IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        cat8IdLabel.setText("Category8 ID:");
        cat8IdLabel.setMaximumSize(new Dimension(120, 23));
        cat8IdLabel.setMinimumSize(new Dimension(120, 23));
        cat8IdLabel.setName("cat8IdLabel"); // NOI18N
        cat8IdLabel.setPreferredSize(new Dimension(120, 23));

        cat8IdTextField.setEditable(false);
        cat8IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat8IdTextField.setName("cat8IdTextField"); // NOI18N
        cat8IdTextField.setPreferredSize(new Dimension(80, 23));

        cat8NameTextField.setEditable(false);
        cat8NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat8NameTextField.setName("cat8NameTextField"); // NOI18N
        cat8NameTextField.setPreferredSize(new Dimension(80, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, cat8IdTextField, ELProperty.create("${text}"), cat8NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Stkcat8_Name));
        bindingGroup.addBinding(binding);

        // The icon is set here as well, and action text is hidden, so after setAction only the
        // icon shows.
        selectBrandIdButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/resources/find16_2.png")));
        selectBrandIdButton.setFocusPainted(false);
        // Not focusable, so clicking a lookup button leaves keyboard focus where it was.
        selectBrandIdButton.setFocusable(false);
        selectBrandIdButton.setHideActionText(true);
        selectBrandIdButton.setOpaque(false);

        selectCat1IdButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/resources/find16_2.png")));
        selectCat1IdButton.setFocusPainted(false);
        selectCat1IdButton.setFocusable(false);
        selectCat1IdButton.setHideActionText(true);
        selectCat1IdButton.setOpaque(false);

        selectCat2IdButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/resources/find16_2.png")));
        selectCat2IdButton.setFocusPainted(false);
        selectCat2IdButton.setFocusable(false);
        selectCat2IdButton.setHideActionText(true);
        selectCat2IdButton.setOpaque(false);

        selectCat3IdButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/resources/find16_2.png")));
        selectCat3IdButton.setFocusPainted(false);
        selectCat3IdButton.setFocusable(false);
        selectCat3IdButton.setHideActionText(true);
        selectCat3IdButton.setOpaque(false);

        selectCat4IdButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/resources/find16_2.png")));
        selectCat4IdButton.setFocusPainted(false);
        selectCat4IdButton.setFocusable(false);
        selectCat4IdButton.setHideActionText(true);
        selectCat4IdButton.setOpaque(false);

        selectCat5IdButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/resources/find16_2.png")));
        selectCat5IdButton.setFocusPainted(false);
        selectCat5IdButton.setFocusable(false);
        selectCat5IdButton.setHideActionText(true);
        selectCat5IdButton.setOpaque(false);

        selectCat6IdButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/resources/find16_2.png")));
        selectCat6IdButton.setFocusPainted(false);
        selectCat6IdButton.setFocusable(false);
        selectCat6IdButton.setHideActionText(true);
        selectCat6IdButton.setOpaque(false);

        selectCat7IdButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/resources/find16_2.png")));
        selectCat7IdButton.setFocusPainted(false);
        selectCat7IdButton.setFocusable(false);
        selectCat7IdButton.setHideActionText(true);
        selectCat7IdButton.setOpaque(false);

        selectCat8IdButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkmas/resources/find16_2.png")));
        selectCat8IdButton.setFocusPainted(false);
        selectCat8IdButton.setFocusable(false);
        selectCat8IdButton.setHideActionText(true);
        selectCat8IdButton.setOpaque(false);

        // Panel layout in two blocks: brand and categories 1 to 4 on the left, categories 5 to 8
        // on the right. Each row is a 120-pixel label, an 80-pixel id field, a stretching name
        // field and a 22-pixel button.
        GroupLayout brandAndCatPanelLayout = new GroupLayout(brandAndCatPanel);
        brandAndCatPanel.setLayout(brandAndCatPanelLayout);
        // Horizontal: the label, id, name and button columns of the left block, an unrelated gap,
        // then the same four columns for the right block; the name columns absorb any extra width.
        brandAndCatPanelLayout.setHorizontalGroup(
                brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, brandAndCatPanelLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(brandIdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat1IdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat2IdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat3IdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat4IdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(brandIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat1IdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat2IdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat3IdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat4IdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cat4NameTextField, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                .addComponent(cat3NameTextField, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                .addComponent(cat2NameTextField, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                .addComponent(cat1NameTextField, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                .addComponent(brandNameTextField, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(selectBrandIdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addComponent(selectCat1IdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(selectCat3IdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addComponent(selectCat4IdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
                .addComponent(selectCat2IdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cat5IdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat7IdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat8IdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat6IdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cat5IdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat6IdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat7IdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat8IdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cat7NameTextField, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                .addComponent(cat6NameTextField, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                .addComponent(cat5NameTextField, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                .addComponent(cat8NameTextField, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
                .addGap(2, 2, 2)
                .addGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(selectCat5IdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addComponent(selectCat6IdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addComponent(selectCat7IdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addComponent(selectCat8IdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()));
        // Vertical: the right block's four rows and the left block's five rows are parallel
        // sequences aligned at the trailing edge, so the right block lines up with the bottom four
        // rows of the left one. Rows are 23 pixels high with 2-pixel gaps.
        brandAndCatPanelLayout.setVerticalGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, brandAndCatPanelLayout.createSequentialGroup()
                .addGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(cat5IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat5IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat5NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(selectCat5IdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(cat6IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat6IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat6NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(selectCat6IdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(cat7IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat7IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat7NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(selectCat7IdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(cat8IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat8IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat8NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(selectCat8IdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
                .addGroup(GroupLayout.Alignment.TRAILING, brandAndCatPanelLayout.createSequentialGroup()
                .addGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(brandIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(brandIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(brandNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(selectBrandIdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(cat1NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat1IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat1IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(selectCat1IdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(cat2IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat2IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat2NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(selectCat2IdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(cat3IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat3IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat3NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(selectCat3IdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(brandAndCatPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(cat4IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat4IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(cat4NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(selectCat4IdButton, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))));

        // Main layout: the tree's scroll pane on top, then the field panel, then the button row.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The scroll pane is fixed at 781 pixels wide, while the button row's filler labels share
        // whatever width is left around the two buttons.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(scrollPane1, GroupLayout.PREFERRED_SIZE, 781, GroupLayout.PREFERRED_SIZE)
                .addComponent(brandAndCatPanel, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup()
                .addComponent(ljLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(rjLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0)));
        // Only the scroll pane grows vertically from its 490-pixel default, so extra height goes
        // to the tree.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(scrollPane1, GroupLayout.DEFAULT_SIZE, 490, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(brandAndCatPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(7, 7, 7)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(ljLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addComponent(rjLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))));

        // Activates all the bindings while the id fields are still empty.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Generated tree-selection hook that forwards to doBrandListTreeValueChanged.
     */
    private void brandListTreeValueChanged(TreeSelectionEvent evt) {//GEN-FIRST:event_brandListTreeValueChanged
        doBrandListTreeValueChanged(evt);
    }//GEN-LAST:event_brandListTreeValueChanged

}
