/* Stand-in for the maker's validators (EPB): a validator whose subclass gives an SQL query and its
 * parameters; the situation is 1 when the query finds a row and 0 when it finds none, and the
 * subclass turns the situation into a result level (above 0 refuses). */
package com.epb.persistence.validator;

import com.epb.framework.Validation;
import com.epb.framework.ValueContext;
import com.epb.framework.Validator;
import com.epb.persistence.LocalPersistence;

import java.sql.SQLException;

public abstract class DatabaseValidator implements Validator {

    public abstract String getPreparedStatementSQL();

    public abstract Object[] getPreparedStatementParameters(Object bean, ValueContext[] valueContexts);

    public abstract int translateSituationToResultLevel(int situation);

    public Validation validate(Object bean, ValueContext[] valueContexts) {
        int situation;
        try {
            situation = LocalPersistence.query(getPreparedStatementSQL(), getPreparedStatementParameters(bean, valueContexts)).isEmpty() ? 0 : 1;
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
        int resultLevel = translateSituationToResultLevel(situation);
        if (resultLevel <= 0) {
            return null;
        }
        Validation validation = new Validation();
        validation.setResultLevel(resultLevel);
        validation.setResultDescription(getDescription() + " is refused");
        return validation;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    public int getPriority() {
        return 0;
    }

    public boolean suspendOthersWhenFail() {
        return false;
    }
}
