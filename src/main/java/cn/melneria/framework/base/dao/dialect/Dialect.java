/*
 * Declares the database-specific SQL an implementation supplies for paged queries: one page of a
 * query, its count query, and int codes such as MYSQL and ORACLE.
 */
package cn.melneria.framework.base.dao.dialect;

/**
 * <b>function:</b>分页接口
 */
public interface Dialect {
    public static final int MYSQL = 1;
    public static final int ORACLE = 2;

    String buildPage(String sql, int pageNo, int pageSize);
    
    String getCountSql(String sql);
    
    String getSqlFlag();
    
    String getDelimited();
    
    int getDatabaseName();
}
