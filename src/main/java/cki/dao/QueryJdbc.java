/*
 * Runs a stored procedure whose rows come back as a result set. Each row is mapped with the given
 * RowMapper and the rows are returned as a list.
 */
package cki.dao;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.SqlReturnResultSet;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.jdbc.object.StoredProcedure;

public class QueryJdbc extends JdbcDaoSupport {

 private class StoredProcedureWithResultSetMapped extends StoredProcedure {

  private static final String NAME_OF_RESULT = "rs";

  public StoredProcedureWithResultSetMapped(DataSource ds, String sql,
    SqlParameter[] sqlParameters, RowMapper rowMapper) {
   this.setDataSource(ds);
   this.setSql(sql);
   // The result set is declared before the input parameters, so it takes the first position.
   // sqlParameters must follow the procedure's order and must not be null.
   declareParameter(new SqlReturnResultSet(NAME_OF_RESULT, rowMapper));
   for (int i = 0; i < sqlParameters.length; i++) {
    declareParameter(sqlParameters[i]);
   }
   // compile must come after every declareParameter, because Spring rejects declarations made
   // after compilation.
   compile();
  }

  public Map execute(Map params) {
   return super.execute(params);
  }

  /**
   * Returns the mapped rows stored under "rs", or null if the call produced no such entry.
   */
  public List executeForList(Map params) {
   Map map = super.execute(params);
   return (List) map.get(NAME_OF_RESULT);
  }
 }
}
