/*
 * Links participants to security groups, both in memory and in the asc_secgrp_pty mapping table.
 * An instance pairs one participant with one group so that a table row can show and toggle that
 * membership, and toggling changes only the participant's in-memory group vector. The static
 * updateParticipantWithSecurityGroupVector later writes that vector to the database. It compares
 * the stored group ids with the in-memory ones and batches the deletes and inserts needed to make
 * the table match.
 */
package com.solnonex.evidencetracking.participant;

import com.solnonex.evidencetracking.main.MainController;
import com.solnonex.evidencetracking.security.SecurityGroup;
import com.solnonex.service.DatabaseService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

/**
 * One row of a membership table: the group/participant pair that a checkbox cell reads and writes.
 */
public class SecurityGroupParticipantManager 
{
  private SecurityGroup securityGroup;
  private Participant participant;
  
  // Database Constants
  public static final String TABLE = "asc_secgrp_pty";
  public static final String SECURITYGROUP_ID_COLUMN = "secgrp_id";
  public static final String PARTICIPANT_ID_COLUMN = "pty_id";
  
  /**
   * Column order is participant id, then group id, and the bind positions in the update method
   * follow that order.
   */
  private static final String insertParticipantSecurityGroup_SQL = 
    "insert into " + TABLE + " (" +
    PARTICIPANT_ID_COLUMN + "," +
    SECURITYGROUP_ID_COLUMN + ") values (?,?)";

  private static final String deleteParticipantSecurityGroup_SQL =
    "delete from " + TABLE + " where " + 
    PARTICIPANT_ID_COLUMN + " = ? and " +
    SECURITYGROUP_ID_COLUMN + " = ?";
  
  public SecurityGroupParticipantManager(SecurityGroup securityGroup_, Participant participant_)
  {
    this.participant = participant_;
    this.securityGroup = securityGroup_;
  }
  
  public Participant getParticipant() {
    return participant;
  }

  public void setParticipant(Participant participant_) {
    this.participant = participant_;
  }

  public SecurityGroup getSecurityGroup() {
    return securityGroup;
  }

  public void setSecurityGroup(SecurityGroup securityGroup_) {
    this.securityGroup = securityGroup_;
  }

  /**
   * Membership is decided by SecurityGroup.equals, which compares id, description and rule vector.
   * A group object whose description or rules differ from the participant's copy therefore counts
   * as not a member.
   */
  public boolean isParticipantMemberOfSecurityGroup()
  {
    return participant.getSecurityGroupVector().contains(securityGroup);
  }
  
  /**
   * Only the participant's in-memory vector changes; nothing reaches the database until
   * updateParticipantWithSecurityGroupVector runs. The contains checks keep the vector free of
   * duplicates, and removing a group that is absent does nothing.
   */
  public void setParticipantMemberOfSecurityGroup(boolean isMember)
  {
    if (isMember)
    {
      if (!participant.getSecurityGroupVector().contains(securityGroup))
      {
        participant.getSecurityGroupVector().add(securityGroup);
      }
    }
    else
    {
      if (participant.getSecurityGroupVector().contains(securityGroup)) 
      {
        participant.getSecurityGroupVector().remove(securityGroup);      
      }
    }
  }

  /**
   * Turns the two group lists into id lists and compares them. Example: stored ids {1,3} and
   * in-memory ids {3,4} batch a delete for 1 and an insert for 4, and leave 3 alone. The stored
   * groups are read before the participant is saved, so the lookup uses whatever id the
   * participant has at that moment.
   */
  public static void updateParticipantWithSecurityGroupVector(Participant participant)
    throws Exception
  {
    // Get participants security groups from the database
    Vector<SecurityGroup> persistedSecurityGroupVector = SecurityGroup.getParticipantSecurityGroups(participant);

    // Create vector of security group ids
    Vector<Integer> persistedSecurityGroupIdVector = new Vector<Integer>();

    for (SecurityGroup securityGroup : persistedSecurityGroupVector)
    {
      persistedSecurityGroupIdVector.add(securityGroup.getId());
    }

    // Get the latest vector
    Vector<SecurityGroup> securityGroupVector = participant.getSecurityGroupVector();
      
    // Create an integer vector
    Vector<Integer> securityGroupIdVector = new Vector<Integer>();
      
    for (SecurityGroup securityGroup : securityGroupVector)
    {
      securityGroupIdVector.add(securityGroup.getId());
    }
    	  	  
      
    // A negative id means the participant has no row yet; saving it first gives the mapping rows a
    // real participant id to bind.
    if(participant.getId() < 0)
    {
    	participant.update();
    }
    
    // No commit is issued in this method, so the batches take effect under whatever auto-commit
    // setting the connection has when they run.
    Connection connection = ((DatabaseService)MainController.getService()).getConnection();
    // create a prepared statement to save the security group id - participant id mapping

    PreparedStatement insertParticipantSecurityGroupPreparedStatement =
      connection.prepareStatement(insertParticipantSecurityGroup_SQL);
    // Declared outside the try so the finally block can tell whether it was ever prepared.
    PreparedStatement deleteParticipantSecurityGroupPreparedStatement = null;
    try
    {
    deleteParticipantSecurityGroupPreparedStatement =
      connection.prepareStatement(deleteParticipantSecurityGroup_SQL);

    for (Integer securityGroupId : persistedSecurityGroupIdVector)
    {
      // If the security group is no longer in the vector, delete the mapping
      if (!securityGroupIdVector.contains(securityGroupId))
      {
        deleteParticipantSecurityGroupPreparedStatement.setInt(1, participant.getId());
        deleteParticipantSecurityGroupPreparedStatement.setInt(2, securityGroupId);

        deleteParticipantSecurityGroupPreparedStatement.addBatch();
      }
    }

    for (Integer securityGroupId : securityGroupIdVector)
    {
      // If exists in the vector but not in database create mapping
      if (!persistedSecurityGroupIdVector.contains(securityGroupId))
      {
        insertParticipantSecurityGroupPreparedStatement.setInt(1, participant.getId());
        insertParticipantSecurityGroupPreparedStatement.setInt(2, securityGroupId);
          
        insertParticipantSecurityGroupPreparedStatement.addBatch();
      }
    }

    // Deletes run before inserts. An id that is in both lists is in neither batch, so no pair is
    // removed and added again.
    deleteParticipantSecurityGroupPreparedStatement.executeBatch();
    insertParticipantSecurityGroupPreparedStatement.executeBatch();
    
    }
    finally
    {
      // The nested finally closes the insert statement even when closing the delete statement
      // throws.
      try
      {
        if (deleteParticipantSecurityGroupPreparedStatement != null)
        {
          deleteParticipantSecurityGroupPreparedStatement.close();
        }
      }
      finally
      {
        insertParticipantSecurityGroupPreparedStatement.close();
      }
    }
  }  
}
