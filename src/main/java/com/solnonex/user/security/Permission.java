/*
 * Model for one row of the rul table, keyed by namespace and code. getPermission looks a row up
 * through the connection of the LOGIN database service. It fills a new Permission from the first
 * matching row, or returns null when none matches. Equality compares description and code only.
 */
package com.solnonex.user.security;

import com.solnonex.configuration.Application;
import com.solnonex.model.Model;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class Permission extends Model {
        private String namespace;
        private String code;
        private String description;
        public static final transient String TABLE = "rul";

        public static Permission getPermission( String namespace, String code ) throws Exception {
             // The table name is fixed in the SQL text, and only namespace and code are bound as
             // parameters. Preparing happens before the try, so a failure there leaves nothing to
             // close.
             PreparedStatement selectRulePreparedStatement = ((DatabaseService)Application.getApplication()
        		   .getService(Service.ServiceNameEnumeration.LOGIN)).getConnection().prepareStatement("select * from rul" + " where namespace = ? and code = ?");
             try {
        	 selectRulePreparedStatement.setString(1, namespace);
        	 selectRulePreparedStatement.setString(2, code);
        	 ResultSet selectRuleResultSet = selectRulePreparedStatement.executeQuery();
        	 // Only the first matching row is read; any further rows are ignored.
        	 if ( selectRuleResultSet.next() ) {
        		 Permission rule = new Permission();
        		 rule.createFromResultSet( selectRuleResultSet );
        		 selectRuleResultSet.close();
        	     return rule;
        	 }
        	 else {
        		 return null;
        	 }
             } finally {
                 // Closing the statement on every exit also closes its result set, as JDBC
                 // requires. This covers the no-match and exception paths, where the result set is
                 // not closed explicitly.
                 selectRulePreparedStatement.close();
             }
        }

        public final  String getDescription() {
            return description;
        }

        public final void setDescription( String description ) {
        	this.description = description;
        }

        public final  String getCode() {
            return code;
        }

        public final void setCode( String code ) {
        	this.code = code;
        }

        public final  String getNamespace() {
            return namespace;
        }

        public final void setNamespace( String namespace ) {
        	this.namespace = namespace;
        }

        /**
         * Namespace is not compared, so rows from different namespaces with the same description
         * and code are equal. The other object's description and code are dereferenced, so null
         * values there throw NullPointerException.
         */
        public boolean  equals( Object obj ) {
       	   if ( obj instanceof Permission ) {
                Permission rule = (Permission) obj;
                if (  rule.getDescription().equals(this.getDescription()) == false ) {
                	return false;
                }
                else
                  if (  rule.getCode().equals(this.getCode()) == false ) {
                	return false;
                  }
                  else {
                	  return true;
                  }
       	   }
       	   else {
       		   return false;
       	   }
        }
}
