/* Stand-in for the maker's system constants (EPB): each mark is the codes of a field with their
 * descriptions. */
package com.epb.persistence.sc;

import com.epb.framework.LookupTransformSupport;
import com.epb.framework.TransformSupport;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Supplies, for many coded fields, a transform that turns a stored code into its description. Each
 * public method hands the field name and its codes and descriptions, alternating, to the private
 * helper `constants`. The helper pairs them into an insertion-ordered map keyed by code and wraps
 * that map, with the field name, in a `LookupTransformSupport`. A new map and transform are built
 * on every call, and nothing is shared between calls.
 */
public class SystemConstantMarks {

    public static TransformSupport Accpaybh_AccType() {
        return constants("accType", "S", "Supplier", "C", "Customer", "E", "Employee", "G", "General ledger");
    }

    public static TransformSupport Bankrevmas_AccType() {
        return constants("accType", "B", "Bank", "S", "Supplier", "C", "Customer", "E", "Employee", "G", "General ledger");
    }

    public static TransformSupport Bommat_LineType() {
        return constants("lineType", "S", "Stock", "N", "Non-stock");
    }

    public static TransformSupport DataprepareMas_OrderType() {
        return constants("orderType", "P", "Purchase order", "S", "Sales order", "T", "Transfer order");
    }

    public static TransformSupport DataprepareMas_SchMode() {
        return constants("schMode", "O", "Once", "D", "Daily", "W", "Weekly", "M", "Monthly");
    }

    public static TransformSupport DataprepareMas_SchType() {
        return constants("schType", "I", "Immediately", "S", "At the scheduled time");
    }

    public static TransformSupport DataprepareMas_SrcType() {
        return constants("srcType", "S", "Stock", "O", "Order");
    }

    public static TransformSupport _CashCarryFlg() {
        return constants("cashCarryFlg", "Y", "Yes", "N", "No");
    }

    public static TransformSupport Docstatus_StatusFlg() {
        return constants("statusFlg", "A", "Active", "B", "Approving", "D", "Draft", "E", "Posted", "F", "Inactive", "X", "Cancelled");
    }

    public static TransformSupport Docstatuslock_StatusFlg() {
        return constants("statusFlg", "A", "Active", "B", "Approving", "D", "Draft", "E", "Posted", "F", "Inactive", "L", "Locked", "X", "Cancelled");
    }

    public static TransformSupport Enqdoc_StatusFlg() {
        return constants("statusFlg", "A", "Active", "B", "Approving", "D", "Draft", "E", "Posted", "F", "Inactive", "X", "Cancelled");
    }

    public static TransformSupport Enqinvtrnr_Outstanding() {
        return constants("outstanding", "Y", "Outstanding", "N", "Not outstanding");
    }

    public static TransformSupport Docstatuslockqc_StatusFlg() {
        return constants("statusFlg", "A", "Active", "B", "Approving", "D", "Draft", "E", "Posted", "F", "Inactive", "L", "Locked", "Q", "Quality checking", "X", "Cancelled");
    }

    public static TransformSupport Docstatusqc_StatusFlg() {
        return constants("statusFlg", "A", "Active", "B", "Approving", "D", "Draft", "E", "Posted", "F", "Inactive", "Q", "Quality checking", "X", "Cancelled");
    }

    public static TransformSupport EpEmp_StatusFlg() {
        return constants("statusFlg", "A", "Active", "I", "Inactive");
    }

    public static TransformSupport EpTodo_TodoType() {
        return constants("todoType", "A", "Approval", "N", "Notification", "R", "Recalled");
    }

    public static TransformSupport _HeadFlg() {
        return constants("headFlg", "Y", "Yes", "N", "No");
    }

    public static TransformSupport Iafmas_Filetype() {
        return constants("filetype", "A", "All");
    }

    public static TransformSupport _MaxPromoFlg() {
        return constants("maxPromoFlg", "Y", "Yes", "N", "No");
    }

    public static TransformSupport McItemPts_StatusFlg() {
        return constants("statusFlg", "A", "Active", "I", "Inactive");
    }

    // the event's type (MYEVENT.TYPE)
    public static TransformSupport MyEvent_Type() {
        return constants("type", "A", "Appointment", "C", "Call", "M", "Meeting", "T", "Task");
    }

    // whether the event starts (EVENT_START) or ends (EVENT_END) all day or at a time
    public static TransformSupport MyEvent_EventStart() {
        return constants("eventStart", "A", "All day", "T", "At a time");
    }

    public static TransformSupport MyEvent_EventEnd() {
        return constants("eventEnd", "A", "All day", "T", "At a time");
    }

    public static TransformSupport Npoutmas_DrAccType() {
        return constants("drAccType", "S", "Supplier", "C", "Customer", "E", "Employee", "G", "General ledger");
    }

    public static TransformSupport Npoutmas_PayMode() {
        return constants("payMode", "A", "Payment", "B", "Prepayment", "C", "Cash");
    }

    public static TransformSupport Npoutmas_Type() {
        return constants("type", "A", "Cheque", "B", "Bank transfer", "C", "Cash", "D", "Draft", "E", "Encashment", "F", "Offset");
    }

    public static TransformSupport Plumas_LineType() {
        return constants("lineType", "S", "Stock", "N", "Non-stock", "C", "Charge");
    }

    public static TransformSupport Posline_DiscType() {
        return constants("discType", "A", "Type A", "B", "Type B");
    }

    public static TransformSupport Posline_LineType() {
        return constants("lineType", "S", "Stock", "N", "Non-stock", "C", "Charge", "M", "Message", "X", "Type X", "Y", "Type Y", "Z", "Type Z");
    }

    public static TransformSupport Posline_TransFlg() {
        return constants("transFlg", "N", "Normal", "I", "Type I");
    }

    public static TransformSupport Posline_TransType() {
        return constants("transType", "A", "Sales", "B", "Exchange", "E", "Return", "G", "Deposit", "H", "Collection", "J", "Refund");
    }

    public static TransformSupport PosMcItem_SubType() {
        return constants("subType", "A", "Type A", "B", "Type B", "C", "Type C");
    }

    public static TransformSupport PosMcItem_SubType1() {
        return constants("subType1", "A", "Type A", "B", "Type B");
    }

    public static TransformSupport PosMcItem_TotalType() {
        return constants("totalType", "A", "Type A", "B", "Type B");
    }

    public static TransformSupport PosMcItemBuy_PdtFlg() {
        return constants("pdtFlg", "A", "Type A", "B", "Type B");
    }

    public static TransformSupport PosMcItemCam_PdtFlg() {
        return constants("pdtFlg", "A", "Type A", "B", "Type B");
    }

    public static TransformSupport PosShopMas_Type() {
        return constants("type", "A", "Shop", "B", "Counter");
    }

    public static TransformSupport PosVipMas_Gender() {
        return constants("gender", "M", "Male", "F", "Female");
    }

    public static TransformSupport Ppchgmas_PpType() {
        return constants("ppType", "A", "Type A", "B", "Type B");
    }

    public static TransformSupport Routeopt_OptTimeFlg() {
        return constants("optTimeFlg", "U", "Per unit", "B", "Per batch");
    }

    public static TransformSupport Routeopt_OptUom() {
        return constants("optUom", "S", "Second", "M", "Minute", "H", "Hour", "D", "Day");
    }

    public static TransformSupport _PriceFlg() {
        return constants("priceFlg", "Y", "Yes", "N", "No");
    }

    public static TransformSupport _PurgeFlg() {
        return constants("purgeFlg", "Y", "Purge after run", "N", "Keep");
    }

    public static TransformSupport _PtsControlFlg() {
        return constants("ptsControlFlg", "Y", "Yes", "N", "No");
    }

    public static TransformSupport _PtsFlg() {
        return constants("ptsFlg", "Y", "Yes", "N", "No");
    }

    public static TransformSupport _RecureFlg() {
        return constants("recureFlg", "Y", "Yes", "N", "No");
    }

    public static TransformSupport _SelectFlg() {
        return constants("selectFlg", "Y", "Yes", "N", "No");
    }

    public static TransformSupport _ShopContFlg() {
        return constants("shopContFlg", "Y", "Yes", "N", "No");
    }

    public static TransformSupport _VipBirthdayFlg() {
        return constants("vipBirthdayFlg", "Y", "Yes", "N", "No");
    }

    public static TransformSupport _VipDiscFlg() {
        return constants("vipDiscFlg", "Y", "Yes", "N", "No");
    }

    public static TransformSupport Vouline_AccType() {
        return constants("accType", "S", "Supplier", "C", "Customer", "E", "Employee", "G", "General ledger");
    }

    public static TransformSupport Womas_WoType() {
        return constants("woType", "N", "Normal", "O", "Outsourced", "R", "Rework");
    }

    public static TransformSupport Woopt_OptType() {
        return constants("optType", "I", "In-house", "O", "Outsourced");
    }

    public static TransformSupport _BlockFlg() {
        return constants("blockFlg", "Y", "Blocked", "N", "Not blocked");
    }

    public static TransformSupport _BudgetFlg() {
        return constants("budgetFlg", "Y", "Budget", "N", "Actual");
    }

    public static TransformSupport _IntPaidFlg() {
        return constants("intPaidFlg", "Y", "Interest paid", "N", "Interest not paid");
    }

    public static TransformSupport _OpenFlg() {
        return constants("openFlg", "Y", "Open", "N", "Cleared");
    }

    public static TransformSupport _SrcFlg() {
        return constants("srcFlg", "Y", "From a source document", "N", "Entered");
    }

    public static TransformSupport _StatusFlg() {
        return constants("statusFlg", "A", "Active", "B", "Approving", "D", "Draft", "E", "Posted", "F", "Inactive", "X", "Cancelled");
    }

    public static TransformSupport _SysFlg() {
        return constants("sysFlg", "Y", "System", "N", "User");
    }

    public static TransformSupport _TaxFlg() {
        return constants("taxFlg", "Y", "Tax included", "N", "Tax excluded");
    }

    public static TransformSupport _CompleteFlg() {
        return constants("completeFlg", "Y", "Completed", "N", "Not completed");
    }

    public static TransformSupport InvLcmType_Type() {
        return constants("type", "A", "All items", "C", "By category", "S", "By stock");
    }

    public static TransformSupport Invclosemas_CloseType() {
        return constants("closeType", "A", "All", "O", "By organisation");
    }

    public static TransformSupport Invmove_MoveFlg() {
        return constants("moveFlg", "I", "In", "O", "Out", "T", "Transfer");
    }

    public static TransformSupport Invpostmas_StatusFlg() {
        return constants("statusFlg", "A", "Active", "E", "Posted", "X", "Cancelled");
    }

    public static TransformSupport Linetypeinv_LineType() {
        return constants("lineType", "S", "Stock", "N", "Non-stock", "C", "Charge");
    }

    public static TransformSupport Sipline_MoveType() {
        return constants("moveType", "I", "In", "O", "Out");
    }

    public static TransformSupport Sipline_SipType() {
        return constants("sipType", "IMPORT_XML", "Import XML", "SO_XML", "Sales order XML", "RFQ_XML", "Quotation request XML");
    }

    public static TransformSupport Sipline_StatusFlg() {
        return constants("statusFlg", "A", "Active", "E", "Completed", "X", "Cancelled");
    }

    public static TransformSupport Sipmas_MoveType() {
        return constants("moveType", "I", "In", "O", "Out");
    }

    public static TransformSupport Sipmas_SipType() {
        return constants("sipType", "IMPORT_XML", "Import XML", "SO_XML", "Sales order XML", "RFQ_XML", "Quotation request XML");
    }

    public static TransformSupport Stkmas_CostType() {
        return constants("costType", "A", "Average", "F", "FIFO", "S", "Standard");
    }

    public static TransformSupport Stkmas_PoCategory() {
        return constants("poCategory", "A", "Category A", "B", "Category B", "C", "Category C");
    }

    public static TransformSupport Stkmas_PrCategory() {
        return constants("prCategory", "A", "Category A", "B", "Category B", "C", "Category C");
    }

    public static TransformSupport Stkmas_Source() {
        return constants("source", "M", "Manufactured", "P", "Purchased");
    }

    public static TransformSupport Stkmas_StatusFlg() {
        return constants("statusFlg", "A", "Active", "I", "Inactive");
    }

    public static TransformSupport Stkmas_Type() {
        return constants("type", "S", "Stock", "N", "Non-stock", "K", "Kit");
    }

    public static TransformSupport Stkmas_UnitWeightUom() {
        return constants("unitWeightUom", "G", "Gram", "K", "Kilogram");
    }

    public static TransformSupport Stkqty_Type() {
        return constants("type", "B", "Back order", "F", "Forward order", "R", "Reserved");
    }

    public static TransformSupport WfdNode_CompleteFlg() {
        return constants("completeFlg", "Y", "Completed", "N", "Not completed");
    }

    public static TransformSupport Whpostline_MoveFlg() {
        return constants("moveFlg", "I", "In", "O", "Out");
    }

    public static TransformSupport _ChkFlg() {
        return constants("chkFlg", "Y", "Checked", "N", "Not checked");
    }

    public static TransformSupport _ConsignmentFlg() {
        return constants("consignmentFlg", "Y", "Consignment", "N", "Not consignment");
    }

    public static TransformSupport _TrueFlg() {
        return constants("trueFlg", "Y", "Yes", "N", "No");
    }

    public static TransformSupport _UpdateRefFlg1() {
        return constants("updateRefFlg1", "Y", "Update reference price 1", "N", "Do not update reference price 1");
    }

    private static TransformSupport constants(String fieldName, String... codesAndDescriptions) {
        Map<Object, String> constants = new LinkedHashMap<>();
        for (int i = 0; i < codesAndDescriptions.length; i += 2) {
            constants.put(codesAndDescriptions[i], codesAndDescriptions[i + 1]);
        }
        return new LookupTransformSupport(fieldName, constants);
    }
}
