/*
 * Reads security groups from secgrp over the connection of the application's LOGIN service. Each
 * of the three static lookups follows the same steps: prepare a statement, bind any parameter, map
 * each row through the ResultSet constructor, and close the statement in a finally block. The
 * statement is therefore closed both on return and on SQLException. Instances carry an id, a
 * description and a rule vector. Equality compares all three, and toString shows the description
 * alone.
 */
package com.solnonex.user.security;

import com.solnonex.configuration.Application;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;
import com.solnonex.user.User;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Group row from table secgrp. The SQL in the lookups below goes through the LOGIN service's
 * connection.
 */
public class SecurityGroup {
        /**
         * Read from the "id" column. ResultSet.getInt gives 0 when that column is SQL NULL, so a
         * zero id can come from a null value.
         */
        private int id;
        private String description;
        /**
         * Nothing in this class assigns it, so it is null unless set from outside. With null on
         * both sides, ruleVectorIsSame reports a match.
         */
        private Vector<Permission> ruleVector;
        /**
         * The SQL strings below spell out "secgrp" themselves, so changing this constant does not
         * change what they query.
         */
        public static final String TABLE = "secgrp";
        public static final String SEQUENCE = "securitygroupidseq";

        /**
         * Reads only the id and description columns, so it also serves rows from the
         * asc_secgrp_pty join.
         */
        private SecurityGroup( ResultSet resultSet ) throws SQLException {
            // getString gives null for a SQL NULL description. A group read that way makes
            // toString return null and throws in equals when passed as the argument.
            this.id = resultSet.getInt("id");
            this.description = resultSet.getString("description");
        }

        /**
         * Finds groups linked through asc_secgrp_pty whose pty_id equals the user's login id,
         * bound as a string. Returns an empty vector when there are none.
         */
        public static Vector<SecurityGroup> getParticipantSecurityGroups( User user ) throws SQLException {
                // The join keeps only secgrp rows that have a link row for the bound party id. A
                // group linked twice to the same party would appear twice in the result.
                final String SELECT_PARTICIPANT_SECURITY_GROUPS_SQL = "select * from asc_secgrp_pty,secgrp where asc_secgrp_pty.secgrp_id = secgrp.id and pty_id = ?";
          	    Vector<SecurityGroup> participantSecurityGroupVector = new Vector<SecurityGroup>();
          	    // The LOGIN service is cast to DatabaseService, so it must be one. The statement
          	    // is prepared before the try, so if preparing fails there is nothing to close.
          	    PreparedStatement selectParticipantSecurityGroupsPreparedStatement  = ((DatabaseService)(Application.getApplication().getService(Service.ServiceNameEnumeration.LOGIN))).getConnection().prepareStatement(SELECT_PARTICIPANT_SECURITY_GROUPS_SQL);
          	    try {
          	    // A null user throws NullPointerException here, inside the try, so the finally
          	    // block still closes the statement.
          	    selectParticipantSecurityGroupsPreparedStatement.setString(1, user.getId());
          	    // The result set is not closed on its own. Under JDBC, closing the statement in
          	    // the finally block also closes its current result set.
          	    ResultSet selectParticipantSecurityGroupsResultSet = selectParticipantSecurityGroupsPreparedStatement.executeQuery();
          	    while ( selectParticipantSecurityGroupsResultSet.next() ) {
          	    	SecurityGroup securityGroup= new SecurityGroup(selectParticipantSecurityGroupsResultSet);
          	        participantSecurityGroupVector.add(securityGroup);
          	    }
          	    // The vector is fully built before finally closes the statement, so rows are never
          	    // read from a closed result set.
          	    return participantSecurityGroupVector;
          	    } finally {
          	        selectParticipantSecurityGroupsPreparedStatement.close();
          	    }
        }

        /**
         * Every group in secgrp; an empty table gives an empty vector.
         */
        public static Vector<SecurityGroup> getSecurityGroupsVector() throws SQLException {
                final String SELECT_SECURITY_GROUPS_SQL = "select * from secgrp ";
      	        Vector<SecurityGroup> securityGroupVector = new Vector<SecurityGroup>();
      	        PreparedStatement selectSecurityGroupsPreparedStatement  = ((DatabaseService)(Application.getApplication().getService(Service.ServiceNameEnumeration.LOGIN))).getConnection().prepareStatement(SELECT_SECURITY_GROUPS_SQL);
      	        try {
      	        ResultSet selectSecurityGroupsResultSet = selectSecurityGroupsPreparedStatement.executeQuery();
      	        while ( selectSecurityGroupsResultSet.next() ) {
      	        	SecurityGroup securityGroup = new SecurityGroup(selectSecurityGroupsResultSet);
      	        	securityGroupVector.add(securityGroup);
      	        }
      	        return securityGroupVector;
      	        } finally {
      	            selectSecurityGroupsPreparedStatement.close();
      	        }
        }

        /**
         * Returns null when no group has this id.
         */
        public static SecurityGroup getSecurityGroup( int securityGroupId ) throws SQLException {
                // The concatenation yields "where  id = ?" with two spaces, which SQL accepts.
                final String SELECT_SECURITY_GROUP_SQL = "select * from secgrp where " +
        	                                             " id = ?";
          	    PreparedStatement selectSecurityGroupPreparedStatement  = ((DatabaseService)(Application.getApplication().getService(Service.ServiceNameEnumeration.LOGIN))).getConnection().prepareStatement(SELECT_SECURITY_GROUP_SQL);
          	    try {
          	    selectSecurityGroupPreparedStatement.setInt(1, securityGroupId);

          	    ResultSet selectSecurityGroupResultSet = selectSecurityGroupPreparedStatement.executeQuery();

          	    // Only the first row is used. If several rows share the id, the group is whichever
          	    // row the database returns first.
          	    if ( selectSecurityGroupResultSet.next() ) {
          	    	return new SecurityGroup(selectSecurityGroupResultSet);
               }
               else {
            	 return null;
               }
          	    } finally {
          	        selectSecurityGroupPreparedStatement.close();
          	    }
        }

        public String getDescription() {
            return description;
        }

        public void setDescription( String description ) {
          this.description = description;
        }

        public int getId() {
            return id;
        }

        public void setId( int id ) {
          this.id = id;
        }

        /**
         * Returns the group's own vector, not a copy, so changes made by a caller alter this group
         * and its equality.
         */
        public Vector<Permission> getRuleVector() {
            return ruleVector;
        }

       	/**
       	 * Null only matches null. Otherwise the sizes must match and every rule here must be
       	 * contained in the other vector, using Permission.equals, so order is ignored.
       	 */
       	private boolean  ruleVectorIsSame( Vector ruleVectorToCompareTo ) {
       		   // When either side is null, the references are compared: null against null is true,
       		   // and null against a vector is false.
       		   if ( ruleVectorToCompareTo == null || this.ruleVector == null ) {
       			   return ruleVectorToCompareTo == this.ruleVector;
       		   }
       		   // Size plus one-way containment allows a quirk with duplicates: this [A, A] against
       		   // [A, B] passes the size check (2 = 2), and A is found both times, so the result is
       		   // true.
       		   if ( ruleVectorToCompareTo.size() != this.ruleVector.size() ) {
       			   return false;
       		   }
       		   for ( int currentRule = 0; currentRule < this.ruleVector.size(); currentRule++ ) {
       			   if ( ruleVectorToCompareTo.contains( this.ruleVector.get(currentRule) ) == false ) {
       				   return false;
       			   }
       		   }
       		   return true;
       	 }

       	 /**
       	  * Equal when description, id and rule vectors all match. A null description on the
       	  * argument throws NullPointerException.
       	  */
       	 public boolean  equals( Object obj ) {
       	   // instanceof is false for null, so equals(null) returns false without dereferencing
       	   // anything.
       	   if ( obj instanceof SecurityGroup ) {
                 SecurityGroup securityGroup = (SecurityGroup) obj;
                 // The argument's description is the receiver of equals. A null description on
                 // this group only gives false, while the argument's null throws.
                 if (  securityGroup.getDescription().equals(this.getDescription()) == false ) {
                 	return false;
                 }
                 else
                   if (  securityGroup.getId() != this.getId() ) {
                 	return false;
                   }
                   else
                     if (   this.ruleVectorIsSame(securityGroup.getRuleVector()) == false ) {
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

       	 /**
       	  * Returns the description alone, so a null description yields null.
       	  */
       	 public String toString() {
             return description;
         }
}
