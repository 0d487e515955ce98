/*
 * Keeps the link rows between a security group and its rules in the asc_secgrp_rul table.
 * updateSecurityGroupWithRuleVector compares the rules stored for a group with the group's
 * in-memory rule vector. It then batches deletes for links that are no longer wanted and inserts
 * for new ones. getGroupsRules reads the stored links back and turns each rule id into a Rule
 * through Rule.getRule. Both methods get their connection from the DatabaseService returned by
 * MainController.getService().
 */
package com.solnonex.evidencetracking.security;

import com.solnonex.annotations.validation.ValidationException;
import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.service.DatabaseService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class SecurityGroupRuleManager
    {
    // <editor-fold defaultstate="collapsed" desc=" Persistence ">

    public static final String TABLE = "asc_secgrp_rul";
    public static final String SECURITYGROUP_ID_COLUMN = "secgrp_id";
    public static final String RULE_ID_COLUMN = "rul_id";
    private static final String insertSecurityGroupRule_SQL;
    private static final String deleteSecurityGroupRule_SQL;
    private static final String selectSecurityGroupRule_SQL;

    static
        {
        // The rule column comes first, so in the insert and in the delete parameter 1 is always
        // the rule id and parameter 2 the group id.
        String columnString = RULE_ID_COLUMN + "," + SECURITYGROUP_ID_COLUMN;
        insertSecurityGroupRule_SQL = "insert into " + TABLE + " (" + columnString + ") values (?,?)";
        deleteSecurityGroupRule_SQL = "delete from " + TABLE + " where " + RULE_ID_COLUMN + " = ? and " +
                SECURITYGROUP_ID_COLUMN + " = ?";
        selectSecurityGroupRule_SQL = "select * from " + TABLE + " where " + SECURITYGROUP_ID_COLUMN + " = ?";
        }

    /**
     * Syncs the stored links with the group's rule vector. For example, stored {A, B} and wanted
     * {B, C} give one delete (A) and one insert (C), and B is left alone.
     */
    public static void updateSecurityGroupWithRuleVector(SecurityGroup securityGroup) throws SQLException,
                                                                                             ValidationException
        {
        // The stored rules are read before any update, so this query uses the group's id as it was
        // on entry.
        Vector<Rule> persistedRulesVector = getGroupsRules(securityGroup);
        Vector<Rule> ruleVector = securityGroup.getRuleVector();
        // A negative id makes the group call update() first; the link rows below use whatever
        // getId() returns after that.
        if (securityGroup.getId() < 0)
            {
            securityGroup.update();
            }
        Connection connection = ((DatabaseService) MainController.getService()).getConnection();
        PreparedStatement insertSecurityGroupRulePreparedStatement = connection.prepareStatement(
                insertSecurityGroupRule_SQL);
        PreparedStatement deleteSecurityGroupRulePreparedStatement = connection.prepareStatement(
                deleteSecurityGroupRule_SQL);
        // contains relies on Rule equality, so a rule counts as present only if an equal Rule
        // object is in the other vector.
        for (Rule rule : persistedRulesVector)
            {
            if (!ruleVector.contains(rule))
                {
                deleteSecurityGroupRulePreparedStatement.setInt(2, securityGroup.getId());
                deleteSecurityGroupRulePreparedStatement.setInt(1, rule.getId());
                deleteSecurityGroupRulePreparedStatement.addBatch();
                }
            }
        for (Rule rule : ruleVector)
            {
            if (!persistedRulesVector.contains(rule))
                {
                insertSecurityGroupRulePreparedStatement.setInt(2, securityGroup.getId());
                insertSecurityGroupRulePreparedStatement.setInt(1, rule.getId());
                insertSecurityGroupRulePreparedStatement.addBatch();
                }
            }
        // All deletes run before any inserts; a batch with nothing added does nothing.
        deleteSecurityGroupRulePreparedStatement.executeBatch();
        insertSecurityGroupRulePreparedStatement.executeBatch();
        deleteSecurityGroupRulePreparedStatement.close();
        insertSecurityGroupRulePreparedStatement.close();
        }

    // </editor-fold>

    public static Vector<Rule> getGroupsRules(SecurityGroup userGroup) throws SQLException
        {
        // An empty vector is returned when the group has no stored links.
        Vector<Rule> groupsRulesVector = new Vector<Rule>();
        PreparedStatement selectGroupsRulesPreparedStatement = ((DatabaseService) MainController.getService()).
                getConnection().prepareStatement(selectSecurityGroupRule_SQL);
        selectGroupsRulesPreparedStatement.setInt(1, userGroup.getId());
        ResultSet selectGroupsRulesResultSet = selectGroupsRulesPreparedStatement.executeQuery();
        while (selectGroupsRulesResultSet.next())
            {
            // Only the rul_id column is used; each id is resolved to a Rule by Rule.getRule.
            groupsRulesVector.add(Rule.getRule(selectGroupsRulesResultSet.getInt(RULE_ID_COLUMN)));
            }
        selectGroupsRulesResultSet.close();
        selectGroupsRulesPreparedStatement.close();
        return groupsRulesVector;
        }
    }
