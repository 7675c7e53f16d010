/*
 * Changes one of three dates on a selected row: the expected delivery, committed delivery or
 * reference date, chosen by the actionType fixed in the constructor. update reads the row's
 * current dates, shows an EnqsoChangeDateView preset to the chosen date, and if the user confirms
 * a changed value, calls the document-logic web service with action CHANGEDATE, keyed by the
 * line's record key. Only when the service answers OK is the new date written into the bean copy
 * and a done message shown. Rows qualify only when their status flag is E or F.
 */
package com.solrolin.app.enqso;

import com.epb.ap.ReturnValueManager;
import com.epb.framework.ApplicationHome;
import com.epb.framework.Block;
import com.epb.framework.BundleControl;
import com.epb.framework.SingleSelectUpdateAction;
import com.epb.framework.View;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EnqsoChangeDateAction extends SingleSelectUpdateAction {

    public void update(Object beanCopyToUpdate) {
        try {

            // A null bean or a missing application home ends the update silently, before any
            // dialog appears.
            if (beanCopyToUpdate == null) {
                return;
            }
            
            ApplicationHome applicationHome = super.getApplicationHome();

            if (applicationHome == null) {
                return;
            }

            //-------------- get original dates --------------
            BigInteger lineRecKey;
            Date comDlyDate, expDlyDate, refDate;
            try {
                // A missing property or a value of another type throws here, which logs and ends
                // the update without showing anything.
                lineRecKey = (BigInteger) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_LINE_REC_KEY);
                comDlyDate = (Date) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_COM_DLY_DATE);
                expDlyDate = (Date) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_EXP_DLY_DATE);
                refDate = (Date) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REF_DATE);
            } catch (Exception ex) {
                LOG.error("error getting properties", ex);
                return;
            }

            //-------------- prepare parameter map --------------
            final Map<String, Object> parameterMap = new HashMap<String, Object>();
            // An actionType outside 0 to 2 returns here, so no dialog opens and no service call is
            // made.
            if (ACTION_EXP_DLY_DATE == actionType) {
                parameterMap.put("DATE", expDlyDate);
            } else if (ACTION_COM_DLY_DATE == actionType) {
                parameterMap.put("DATE", comDlyDate);
            } else if (ACTION_REF_DATE == actionType) {
                parameterMap.put("DATE", refDate);
            } else {
                return;
            }

            //----------------- spawn the view ------------------
            final EnqsoChangeDateView view = new EnqsoChangeDateView(actionType, ACTION_EXP_DLY_DATE == actionType ? expDlyDate : (ACTION_COM_DLY_DATE == actionType ? comDlyDate : refDate));

            // The window title comes from this action's NAME, so it is blank for an unknown
            // actionType.
            View.showDialog(view, (String) getValue(NAME));

            //----------------- check cancel before next step --------------------
            if (view.isCancelled()) {
                return;
            }

            //----------------- get result date ----------------------
            final Date adjDate = view.getAdjDate();
            // The update stops when both the old and new dates are null, or when the picker
            // returns the very Date instance it was given. Any other result goes on to the
            // service, including clearing a date that was set.
            if (ACTION_EXP_DLY_DATE == actionType) {
                if (expDlyDate == null && adjDate == null) {
                    return;
                } else if (expDlyDate == adjDate) {
                    return;
                }
            } else if (ACTION_COM_DLY_DATE == actionType) {
                if (comDlyDate == null && adjDate == null) {
                    return;
                } else if (comDlyDate == adjDate) {
                    return;
                }
            } else if (ACTION_REF_DATE == actionType) {
                if (refDate == null && adjDate == null) {
                    return;
                } else if (refDate == adjDate) {
                    return;
                }
            }

            //------------- prepare web service prerequisite -----------
            String charset = applicationHome.getCharset();
            // A cleared date stays null here and is then concatenated as the text null; for
            // example, clearing the committed date sends TYPE^=^COM^DATE^=^null.
            String adjDateString = adjDate == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(adjDate);
            // Parameters are name^=^value pairs joined by ^: first the TYPE code for the chosen
            // date (EXP, COM or REF), then the DATE.
            String params = (ACTION_EXP_DLY_DATE == actionType ? "TYPE^=^EXP" : (ACTION_COM_DLY_DATE == actionType ? "TYPE^=^COM" : "TYPE^=^REF")) + "^DATE^=^" + adjDateString;

            //------------- consume web service to update ---------------
            final ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(
                    charset,
                    EpbSharedObjects.getSiteNum(),
                    lineRecKey.toString(),
                    null,
                    applicationHome.getUserId(),
                    applicationHome.getAppCode(),
                    "ACTION",
                    "CHANGEDATE",
                    params,
                    null,
                    null);
            // A null reply is treated as a failed call: a generic message is shown and the bean is
            // left unchanged.
            if (returnValueManager == null) {
                EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
                return;
            }
            // Any message ID other than OK shows the service's formatted details and leaves the
            // bean as it was.
            if (!OK.equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }

            //------------- update block bean -------------
            if (ACTION_EXP_DLY_DATE == actionType) {
                PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_EXP_DLY_DATE, adjDate);
            }
            if (ACTION_COM_DLY_DATE == actionType) {
                PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_COM_DLY_DATE, adjDate);
            }
            if (ACTION_REF_DATE == actionType) {
                PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_REF_DATE, adjDate);
            }
            
            //------------- update message -------------
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
        } catch (Throwable throwable) {
            LOG.error("update error", throwable);
        }
    }

    /**
     * Decides whether the action applies to a row, from the row's status flag.
     */
    public boolean furtherCheckEnabled(Object bean) {
        try {
            // Concatenating with the empty string turns a null flag into the text null, which
            // matches neither code, so a null flag yields false.
            String statusFlg = PropertyUtils.getProperty(bean, PROPERTY_STATUS_FLG) + EMPTY;
            return POSTED.equals(statusFlg) || INACTIVE.equals(statusFlg);
        } catch (Exception ex) {
            // Any error reading the flag is logged and disables the action for that row.
            LOG.error("error checking", ex);
        }
        return false;
    }

    /**
     * Runs from the constructor after actionType is set; an unknown actionType leaves NAME unset.
     */
    private void postInit() {
        super.byPassRecordControl = true;
        if (ACTION_EXP_DLY_DATE == actionType) {
            putValue(NAME, bundle.getString("ACTION_CHANGE_EXP_DLY_DATE"));
        } else if (ACTION_COM_DLY_DATE == actionType) {
            putValue(NAME, bundle.getString("ACTION_CHANGE_COM_DLY_DATE"));
        } else if (ACTION_REF_DATE == actionType) {
            putValue(NAME, bundle.getString("ACTION_CHANGE_REF_DATE"));
        }
    }
    private static final Log LOG = LogFactory.getLog(EnqsoChangeDateAction.class);
    private static final String PROPERTY_LINE_REC_KEY = "lineRecKey";
    private static final String PROPERTY_EXP_DLY_DATE = "expDlyDate";
    private static final String PROPERTY_COM_DLY_DATE = "comDlyDate";
    private static final String PROPERTY_REF_DATE = "refDate";    
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String POSTED = "E";
    private static final String INACTIVE = "F";
    /**
     * These codes must keep the same values as the matching constants in EnqsoChangeDateView,
     * which picks its label from the same number.
     */
    private static final int ACTION_EXP_DLY_DATE = 0;
    private static final int ACTION_COM_DLY_DATE = 1;
    private static final int ACTION_REF_DATE = 2;
    private static final String OK = "OK";
    private static final String EMPTY = "";
    private final int actionType;
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqso", BundleControl.getAppBundleControl());

    public EnqsoChangeDateAction(View compoundView, Block block, int actionType) {
        super(compoundView, block);
        // actionType is assigned before postInit because postInit chooses the action name from it.
        this.actionType = actionType;
        postInit();
    }
}
