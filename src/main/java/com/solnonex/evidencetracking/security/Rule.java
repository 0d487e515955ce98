/*
 * Represents one permission rule loaded from the rul table, along with the enum constant that code
 * elsewhere checks permissions against. The static finders build Rule objects straight from result
 * set rows. The database id is translated into a RuleEnumeration when a rule is built and again
 * whenever its id is set.
 */
package com.solnonex.evidencetracking.security;

import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.service.DatabaseService;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class Rule
{
  /**
   * Constants are matched by id in getRuleEnumeration, not by ordinal. Adding a constant therefore
   * also needs a matching case there.
   */
  public enum RuleEnumeration
  {
    Delete_Items,
    Edit_Items,
    Move_item_with_events,
    Edit_Organizations,
    Edit_Participants,
    Edit_Security_Groups,
    Delete_Organizations,
    Edit_Security_Group_Membership,
    Add_Participant,
    Add_Organization,
    New_Evidence_Items,
    New_Events,
    Transfer_Copy_Items,
    Edit_Events,
    Delete_Last_Event,
    Use_Unenforced_Chain_Of_Custody
  };
  
  // Declarations
  private int    id = -1;
  private String description;
  private RuleEnumeration rule = null;

  // Database constants
  public static final String TABLE = "rul";
  public static final String SEQUENCE = "ruleidseq";
  public static final String ID_COLUMN = "id";
  public static final String DESCRIPTION_COLUMN = "description";

  /**
   * Expects the result set to be positioned on a row that has id and description columns.
   */
  private Rule(ResultSet resultSet)
    throws SQLException
  {
    this.id = resultSet.getInt(ID_COLUMN);
    this.description = resultSet.getString(DESCRIPTION_COLUMN);
    rule = getRuleEnumeration(id);
  }

  /**
   * Maps ids 1 to 16 to constants; for example, id 7 gives Delete_Organizations. Any other id,
   * including 0 and negative ones, gives null, so getRule() can return null.
   */
  private RuleEnumeration getRuleEnumeration(int rule_id)
  {
    switch (rule_id)
    {
      case 1 :  return RuleEnumeration.Delete_Items;
      case 2 :  return RuleEnumeration.Edit_Items;
      case 3 :  return RuleEnumeration.Move_item_with_events;
      case 4 :  return RuleEnumeration.Edit_Organizations;
      case 5 :  return RuleEnumeration.Edit_Participants;
      case 6 :  return RuleEnumeration.Edit_Security_Groups;
      case 7 :  return RuleEnumeration.Delete_Organizations;
      case 8 :  return RuleEnumeration.Edit_Security_Group_Membership;
      case 9 :  return RuleEnumeration.Add_Participant;
      case 10 :  return RuleEnumeration.Add_Organization;
      case 11 :  return RuleEnumeration.New_Evidence_Items;
      case 12 :  return RuleEnumeration.New_Events;
      case 13 :  return RuleEnumeration.Transfer_Copy_Items;
      case 14 :  return RuleEnumeration.Edit_Events;
      case 15 :  return RuleEnumeration.Delete_Last_Event;
      case 16 :  return RuleEnumeration.Use_Unenforced_Chain_Of_Custody;
    }
    return null;  
  }
  /**
   * Returns the rules in id order, or an empty vector when the table is empty.
   */
  public static Vector<Rule> getRuleVector()
    throws SQLException
  {
    Vector<Rule> groupsRulesVector = new Vector<Rule>();

    PreparedStatement selectGroupsRulesPreparedStatement =
      ((DatabaseService)MainController.getService()).getConnection().prepareStatement(
          "select * from " + TABLE + " order by id");

    ResultSet selectGroupsRulesResultSet = selectGroupsRulesPreparedStatement.executeQuery();

    while (selectGroupsRulesResultSet.next())
    {
      groupsRulesVector.add(new Rule(selectGroupsRulesResultSet));
    }

    selectGroupsRulesResultSet.close();
    selectGroupsRulesPreparedStatement.close();

    return groupsRulesVector;
  }

  /**
   * Returns null when no row has the given id. Both branches close the result set and statement
   * before returning.
   */
  public static Rule getRule(int ruleId)
    throws SQLException
  {
    PreparedStatement selectRulePreparedStatement =
      ((DatabaseService)MainController.getService()).getConnection().prepareStatement(
          "select * from " + TABLE + " where " + ID_COLUMN + " = ?");

    selectRulePreparedStatement.setInt(1,ruleId);

    ResultSet selectRuleResultSet = selectRulePreparedStatement.executeQuery();

    if (selectRuleResultSet.next())
    {
      Rule rule = new Rule(selectRuleResultSet);
      selectRuleResultSet.close();
      selectRulePreparedStatement.close();
      return rule;
    }

    selectRuleResultSet.close();
    selectRulePreparedStatement.close();
    return null;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description_)
  {
    this.description = description_;
  }

  public int getId()
  {
    return id;
  }

  public void setId(int id_)
  {
    this.id = id_;
    // Recomputed here so the enum value always matches the new id.
    rule = getRuleEnumeration(id);
  }

  public final RuleEnumeration getRule()
  {
    return rule;
  }
  /**
   * Two rules are equal only when both id and description match. Vector.contains calls on rule
   * vectors depend on this comparison.
   */
  public boolean equals(Object obj)
  {
    if (obj instanceof Rule)
    {
      Rule rule = (Rule) obj;
      if (!rule.getDescription().equals(getDescription()))
      {
        return false;
      }
      
      if (rule.getId() != getId())
      {
        return false;
      }
      
      return true;
    }
    
    return false;
  }
  
  public String toString()
  {
    return "Rule[id = " + id + ", description = " + description + "]";
  }
  
  /**
   * Gives back this same object; no copy is made.
   */
  protected Object clone() throws CloneNotSupportedException
  {
    
    return this;
  }
}
