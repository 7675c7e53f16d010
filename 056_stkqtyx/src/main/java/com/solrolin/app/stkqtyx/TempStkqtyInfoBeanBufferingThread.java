/*
 * Builds one bean from the query criteria instead of loading data. doHeavyJob creates an instance
 * of the block's template class and copies each criteria value whose field name matches a property
 * of that class. It then hands that single bean to fireBufferLoaded. Any failure is only logged.
 * cleanup holds nothing to release.
 */
package com.solrolin.app.stkqtyx;

import com.epb.framework.Block;
import com.epb.framework.BufferingThread;
import com.epb.framework.CriteriaItem;

import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TempStkqtyInfoBeanBufferingThread extends BufferingThread {
    
    private static final Log LOG = LogFactory.getLog(TempStkqtyInfoBeanBufferingThread.class);
    
    public TempStkqtyInfoBeanBufferingThread(Block coupledBlock) {
        super(coupledBlock);
    }
    
    @Override
    public void doHeavyJob() {
        try {
            Object bean = super.getTemplateClass().newInstance();
            Map description = BeanUtils.describe(bean);
            for (Object o : super.getCriteriaItems()) {
                CriteriaItem criteriaItem = (CriteriaItem) o;
                // Criteria whose field names are not properties of the template class are skipped
                // instead of failing the whole job.
                if (description.containsKey(criteriaItem.getFieldName())) {
                    BeanUtils.setProperty(bean, criteriaItem.getFieldName(), criteriaItem.getValue());
                }
            }
            description.clear();
            super.fireBufferLoaded(new Object[]{bean});
        } catch (Throwable throwable) {
            LOG.error("error doing heavy job", throwable);
        }
    }
    
    @Override
    public void cleanup() {
    }
    
}
