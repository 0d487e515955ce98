/*
 * Models a named security group and the permission rules it grants, and loads and saves it from
 * the secgrp table. The static finders build groups from rows, and every group built this way also
 * loads its rules through SecurityGroupRuleManager. Setters and rule changes raise a modified
 * flag, and update() writes only when that flag is set. update() inserts or updates the group row
 * and the group's rules in a transaction with up to three attempts, then clears the flag.
 */
package com.solnonex.evidencetracking.security;

import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.annotations.validation.Validator;
import com.solnonex.components.ScreenConstants;
import com.solnonex.evidencetracking.configuration.SequenceManager;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.participant.Participant;
import com.solnonex.evidencetracking.participant.SecurityGroupParticipantManager;
import com.solnonex.service.DatabaseService;
import com.solnonex.service.Service;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class SecurityGroup 
  extends Validator
{
  // Data members
  private int id = -1;
  private String description;
  private Vector<Rule> ruleVector;
  /**
   * Gates update(). It is raised by setDescription when the value changes, by addRule and
   * removeRule, and by the public constructor.
   */
  private boolean modified = false;

  // Database constants
  public static final String TABLE = "secgrp";
  public static final String SEQUENCE = "securitygroupidseq";
  public static final String ID_COLUMN = "id";
  public static final String DESCRIPTION_COLUMN = "description";
  /**
   * Both this statement and the update statement bind description at position 1 and id at position
   * 2, so one binder serves both.
   */
  public static final String insertSecurityGroup_SQL =
    "insert into " + TABLE + 
    " (description," + 
    ID_COLUMN  + ") values (?,?)";
  
  private final static String updateSecurityGroup_SQL =
    "update " + TABLE + 
    " set description = ? where id = ?";

  // Validation constants
  public static final int MISSING_DESRIPTION_ERROR = 1;

  /**
   * A new group starts out modified, so its first update() inserts it even when nothing was set.
   */
  public SecurityGroup()
  {
    modified = true;
    ruleVector = new Vector<Rule>(10);
  }

  /**
   * A group loaded from a row keeps its flag false, so calling update() without changes does
   * nothing. Each group loaded this way runs its own extra query for its rules.
   */
  private SecurityGroup(ResultSet resultSet)
    throws SQLException
  {
    this.id = resultSet.getInt(ID_COLUMN);
    this.description = resultSet.getString(DESCRIPTION_COLUMN);
    ruleVector = SecurityGroupRuleManager.getGroupsRules(this);
  }
  
  /**
   * Joins the mapping table to secgrp, giving one SecurityGroup per mapping row that has this
   * participant id. The result set and statement are closed even when loading fails.
   */
  public static Vector<SecurityGroup> getParticipantSecurityGroups(Participant participant)
    throws SQLException
  {
    Vector<SecurityGroup> participantSecurityGroupVector = new Vector<SecurityGroup>();

    PreparedStatement selectParticipantSecurityGroupsPreparedStatement =
      ((DatabaseService)MainController.getService()).getConnection().prepareStatement("select * from " + 
        SecurityGroupParticipantManager.TABLE + "," + TABLE +
        " where " + SecurityGroupParticipantManager.TABLE + "." + SecurityGroupParticipantManager.SECURITYGROUP_ID_COLUMN + " = " + 
                    TABLE + "." + ID_COLUMN + " and " +
        SecurityGroupParticipantManager.PARTICIPANT_ID_COLUMN + " = ?");

    ResultSet selectParticipantSecurityGroupsResultSet = null;
    try
    {
      selectParticipantSecurityGroupsPreparedStatement.setInt(1,participant.getId());

      selectParticipantSecurityGroupsResultSet = selectParticipantSecurityGroupsPreparedStatement.executeQuery();

      while (selectParticipantSecurityGroupsResultSet.next())
      {
        SecurityGroup securityGroup = new SecurityGroup(selectParticipantSecurityGroupsResultSet);
        participantSecurityGroupVector.add(securityGroup);
      }
    }
    finally
    {
      if (selectParticipantSecurityGroupsResultSet != null)
      {
        selectParticipantSecurityGroupsResultSet.close();
      }
      selectParticipantSecurityGroupsPreparedStatement.close();
    }

    return participantSecurityGroupVector;
  }

  public static Vector<SecurityGroup> getSecurityGroupsVector() 
    throws SQLException
  {
    Vector<SecurityGroup> securityGroupVector = new Vector<SecurityGroup>();

    PreparedStatement selectSecurityGroupsPreparedStatement =
      ((DatabaseService)MainController.getService()).getConnection().prepareStatement("select * from " + 
        TABLE + " ");

    ResultSet selectSecurityGroupsResultSet = null;
    try
    {
      selectSecurityGroupsResultSet = selectSecurityGroupsPreparedStatement.executeQuery();

      while (selectSecurityGroupsResultSet.next())
      {
        SecurityGroup securityGroup = new SecurityGroup(selectSecurityGroupsResultSet);
        securityGroupVector.add(securityGroup);
      }
    }
    finally
    {
      if (selectSecurityGroupsResultSet != null)
      {
        selectSecurityGroupsResultSet.close();
      }
      selectSecurityGroupsPreparedStatement.close();
    }

    return securityGroupVector;
  }
  
  /**
   * Returns null when no row matches; the finally block still closes the result set and statement.
   */
  public static SecurityGroup getSecurityGroup(int securityGroupId) 
    throws SQLException
  {
    PreparedStatement selectSecurityGroupPreparedStatement =
      ((DatabaseService)MainController.getService()).getConnection().prepareStatement("select * from " + 
        TABLE + " where  " + ID_COLUMN + " = ?");

    ResultSet selectSecurityGroupResultSet = null;
    try
    {
      selectSecurityGroupPreparedStatement.setInt(1,securityGroupId);

      selectSecurityGroupResultSet = selectSecurityGroupPreparedStatement.executeQuery();

      if (selectSecurityGroupResultSet.next())
      {
        return new SecurityGroup(selectSecurityGroupResultSet);
      }
    }
    finally
    {
      if (selectSecurityGroupResultSet != null)
      {
        selectSecurityGroupResultSet.close();
      }
      selectSecurityGroupPreparedStatement.close();
    }

    return null;
  }

  /**
   * Validation runs before any database work and throws without touching the connection. When
   * nothing is modified, the method returns after validating.
   */
  public void update() 
    throws ValidationException, SQLException
  {
    if (!isValid())
    {
      throw new ValidationException(this);
    }

    if (modified)
    {
      // Retry the save up to three times
      int attempt = 0;
      // Fixed before the first attempt. After a failed insert the id has already been taken from
      // the sequence, so a retry still inserts, and it reuses that same id because
      // prepareUpdateStatement only draws a new one while the id is negative.
      boolean insertRow = (id < 0);
      while (attempt < 3)
      {
        attempt++;
        PreparedStatement updatePreparedStatement = null;
        Connection connection = ((DatabaseService)MainController.getService()).getConnection();

        try
        {
          // With auto-commit off, the group row and the rule update are committed together at
          // commit(), or rolled back together on failure.
          connection.setAutoCommit(false);
          
          // A negative id before the first attempt means the group has no row yet, so the insert statement is used.
          if(insertRow)
          {
            updatePreparedStatement = connection.prepareStatement(
            insertSecurityGroup_SQL);
          }
          else
          {
          updatePreparedStatement = connection.prepareStatement(
            updateSecurityGroup_SQL);
          }
          prepareUpdateStatement(updatePreparedStatement);

          // Save to database
          updatePreparedStatement.executeUpdate();

          // Update Security Group Rules
          SecurityGroupRuleManager.updateSecurityGroupWithRuleVector(this);

          connection.commit();
          break;
        }

        catch (SQLException exception)
        {
          // After a rollback the first two failures loop again; the third restores id -1 for an
          // insert and rethrows. Example: three failed inserts end with id -1 and modified still
          // true.
          connection.rollback();

          if (attempt < 3)
          {
            continue;
          }

          if (insertRow)
          {
            id = -1;
          }
          throw exception;
        }
        finally
        {
          if (updatePreparedStatement != null)
          {
            updatePreparedStatement.close();
          }
          // Auto-commit is restored after every attempt, whether it succeeds or fails.
          connection.setAutoCommit(true);
        }
      }
      
      // Reached only after a successful commit, because the third failure throws before this line.
      modified = false;
    }
  }
  
  /**
   * Assigns a sequence id only when the group has none, then binds description and id for either
   * statement.
   */
  private void prepareUpdateStatement(PreparedStatement updatePreparedStatement)
    throws SQLException
  {
    if(getId() < 0)
    {
      id = SequenceManager.getNextId(
        SEQUENCE,
        Service.ServiceNameEnumeration.EVIDENCETRACKING);
    }
    
    // Bind statement parameters
    updatePreparedStatement.setString(1,description);
    updatePreparedStatement.setInt(2,id);
  }
  
  public String getDescription()
  {
    return description;
  }

  /**
   * areSame decides whether the value changed, so setting the same description does not mark the
   * group modified.
   */
  public void setDescription(String description_)
  {
    if (!ScreenConstants.areSame(this.description,description_))
    {
      this.description = description_;
      modified = true;
    }
  }

  public int getId()
  {
    return id;
  }

  public void setId(int id_)
  {
    this.id = id_;
  }

  public Vector<Rule> getRuleVector()
  {
    return ruleVector;
  }

  /**
   * Equality also compares the full rule vector through areSame, so two copies of one group differ
   * once their rules differ.
   */
  public boolean equals(Object obj)
  {
    if (obj instanceof SecurityGroup)
    {
      SecurityGroup securityGroup = (SecurityGroup) obj;
      if (!securityGroup.getDescription().equals(getDescription()))
      {
        return false;
      }

      if (securityGroup.getId() != getId())
      {
        return false;
      }

      if (!ScreenConstants.areSame(securityGroup.getRuleVector(),ruleVector))
      {
        return false;
      }

      return true;
    }

    return false;
  }
  
  public String toString()
  {
    return description;
  }
  
  /**
   * Clears earlier errors first, so every call reflects only the current state. A null
   * description, or one made only of whitespace, records MISSING_DESRIPTION_ERROR.
   */
  public boolean isValid()
  {
    clearErrors();
    if ((description == null) || (description.trim().equals("")))
    {
      setError(MISSING_DESRIPTION_ERROR);
    }
      
    return !hasErrors();
  }

  /**
   * Null rules and rules already present, as judged by Rule.equals, are ignored and do not mark
   * the group modified.
   */
  public void addRule(Rule rule)
  {
    if ((rule != null) && !getRuleVector().contains(rule))
    {
      modified = true;
      getRuleVector().add(rule);
    }
  }

  public void removeRule(Rule rule)
  {
    if (getRuleVector().contains(rule))
    {
      modified = true;
      getRuleVector().remove(rule);
    }
  }
  
  /**
   * The rule vector is copied, so adding or removing rules on the clone leaves the original's
   * vector unchanged. The Rule objects inside are shared.
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    SecurityGroup securityGroupClone = new SecurityGroup();
    
    // id should be kept the same
    securityGroupClone.id = id;
    
    securityGroupClone.modified = modified;
    securityGroupClone.description = description;
    
    if (ruleVector != null)
    {
      securityGroupClone.ruleVector = (Vector<Rule>)ruleVector.clone();
    }
    
    return securityGroupClone;
  }

  /**
   * The group with id 1 is the default; the controller skips saving it.
   */
  public boolean isDefault()
  {
    return (id == 1);
  }
}
