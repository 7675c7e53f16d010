/*
 * Rejects a stock id longer than 32 characters, counted with String.length, by returning a level-2
 * validation with a bundled message; an empty id passes with a null result. Any exception during
 * validation becomes a result at Integer.MIN_VALUE that carries the exception message.
 */
package com.solrolin.app.stkmas;

import com.epb.framework.BundleControl;
import com.epb.framework.Validation;
import com.epb.framework.Validator;
import com.epb.framework.ValueContext;
import com.epb.framework.ValueContextUtility;

import java.util.ResourceBundle;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public
 class CustomizeStkIdLengthValidator implements Validator {

    public String[] getAssociatedFieldNames() {
        return new String[]{(getStkIdFieldName())};
    }

    public String getDescription() {
        return "";
    }

    public int getPriority() {
        return 0;
    }

    public boolean suspendOthersWhenFail() {
        return true;
    }

    public void initialize(ValueContext[] valueContexts) {
        ValueContextUtility.findApplicationHome(valueContexts);
    }

    public Validation validate(Object bean, ValueContext[] valueContexts) {
        try {
          
            // A null stkId makes length() throw, which the catch turns into the exception
            // validation rather than a pass.
            String stkId = (String) PropertyUtils.getProperty(bean, getStkIdFieldName());
            
			if (stkId.length() == 0)
			{
				return null;
			}
			
			getChineseLength(stkId,"GB2312");
			
	  		// Example: a 32-character id passes, and a 33-character id returns the
	  		// MESSAGE_STK_ID_LENGTH result.
	  		if(stkId.length() <= 32) // at most 32 characters
            {return null;}
            
            return createBadCaseValidation();
            
            
			
        } catch (Throwable ex) {
            LOG.error("error validating", ex);
            return createExceptionValidation(ex.getMessage());
        }
    }

    public void cleanup() {
    }

	// counts multi-byte characters as length 2, single bytes as length 1
	public static int getChineseLength(String name, String encoding) throws Exception{ 
			// Walks the encoded bytes with index j. It masks the high four bits of each lead byte
			// to choose how many bytes to skip and whether to add 1 or 2 to len. The do-while
			// reads b_name[0] before testing, so name must encode to at least one byte; validate
			// returns earlier on an empty id. Example: "AB" gives bytes 65 and 66, both mask to
			// 64, take the final branch, and yield 2.
			int len = 0; 
			int j = 0; 
			// getBytes throws for an unsupported encoding name; the checked exception is declared
			// and passes to the caller.
			byte[] b_name = name.getBytes(encoding); 
			do{ 
				short tmpst = (short)(b_name[j] & 240); 
				if(tmpst >= 176) 
				{ 
					j = j + 2; 
					len = len + 2; 
				} else 
				{ 
					if((tmpst == 192) || (tmpst == 208)) 
					{ 
						j = j + 2; 
						len = len + 2; 
					} else 
					{ 
						if(tmpst == 224) 
						{ 
							j = j + 3; 
							len = len + 2; 
						} else 
						{ 
							if(tmpst == 240) 
							{ 
								short tmpst0 = (short)(((short)b_name[j]) & 15); 
								if(tmpst0 == 0) 
								{ 
									j = j + 4; 
									len = len + 2; 
								} else 
								{ 
									if((tmpst0 > 0) && (tmpst0 < 12)) 
									{ 
										j = j + 5; 
										len = len + 2; 
									} else 
									if(tmpst0 > 11) 
									{ 
										j = j + 6; 
										len = len + 2; 
									} 
								} 
							} else 
							{ 
								j = j + 1; 
								len = len + 1; 
							} 
						} 
					} 
				} 
			}while(j <= b_name.length - 1); 
				return len; 
	}
    private static final Log LOG = LogFactory.getLog(CustomizeStkIdLengthValidator.class);

    private Validation createExceptionValidation(String message) {
        Validation result = new Validation();
        result.setResultLevel(Integer.MIN_VALUE);
        result.setResultDescription(message);
        return result;
    }

    private Validation createBadCaseValidation() {
        Validation result = new Validation();
        result.setResultLevel(2);
        // Text comes from the stkmas bundle loaded with the application bundle control; a missing
        // key throws here and validate's catch reports it as an exception result.
        result.setResultDescription(bundle.getString("MESSAGE_STK_ID_LENGTH"));
        return result;
    }
    private final ResourceBundle bundle = ResourceBundle.getBundle("stkmas", BundleControl.getAppBundleControl());
    private final String stkIdFieldName = "stkId";

    private String getStkIdFieldName() {
        return stkIdFieldName;
    }
}
