/*
 * Holds a cascading choice of organization type, organization and storage location, with the
 * candidate lists each choice offers. Setting a type reloads the organizations of that type and
 * resets the organization; setting an organization reloads its storage locations. Each list has a
 * changed flag that the setters raise and the list getters clear, so a consumer can poll the flags
 * and refetch only the lists that changed.
 */
package com.solnonex.evidencetracking.organization;

import com.solnonex.annotations.validation.Validator;
import com.solnonex.evidencetracking.organization.storagelocation.StorageLocation;

import java.util.Vector;

public class OrganizationTypeOrganizationStorageLocation extends Validator{
    private OrganizationType organizationType;

    private Organization organization;

    private StorageLocation storageLocation;
    
    /**
     * The getters hand out these same Vector objects, which the setters clear and refill in place.
     */
    private Vector<Organization> organizationVector = new Vector<Organization>();
    private Vector<StorageLocation> storageLocationVector = new Vector<StorageLocation>();
    
    private boolean organizationVectorDifferent;
    private boolean storageLocationVectorDifferent;
 
    public Organization getOrganization() { 
        return organization; 
    }
    public void setOrganization(Organization organization) { 
        
        // Null empties the storage locations and marks them changed even when no organization was
        // set.
        if (organization == null){
            storageLocationVectorDifferent = true;
            storageLocationVector.clear();            
        
        }else if (!organization.equals(this.organization)){        
            storageLocationVector.clear();
            storageLocationVector.addAll(StorageLocation.getStorageLocationCollection(organization));
            storageLocationVectorDifferent = true;
        }
        
        this.organization = organization;
	}
    public OrganizationType getOrganizationType() { 
        return organizationType; 
    }
    public void setOrganizationType(OrganizationType organizationType) throws Exception { 
                
        if (organizationType == null){
            
            setOrganization(null);
            
            organizationVectorDifferent = true;
            organizationVector.clear();
            
        }else if (!organizationType.equals(this.organizationType)){
            
            // A different type, compared by code, drops the organization first, which also empties
            // the storage locations, then loads that type's organizations. If the load throws, the
            // list stays empty and the previous type is kept, because the field is assigned only
            // afterwards.
            organizationVectorDifferent = true;
            setOrganization(null);
            organizationVector.clear();
            organizationVector.addAll(Organization.getOrganizationByTypeVector(organizationType));
        }
        
        this.organizationType = organizationType;
    }
    
    public StorageLocation getStorageLocation() { 
        return storageLocation; 
    }    
    public void setStorageLocation(StorageLocation storageLocation) { 
        this.storageLocation = storageLocation; 
    }
    
    public boolean isValid() {
         // No checks run between clearing and testing, so the result is whatever hasErrors reports
         // right after clearing.
         clearErrors();

         return !hasErrors();
    }
    
    /**
     * Returns the organizations and clears the changed flag.
     */
    public Vector getOrganizationVector() { 
    	organizationVectorDifferent = false;
        return organizationVector; 
    }
    
    /**
     * Returns the storage locations and clears the changed flag.
     */
    public Vector getStorageLocationVector() { 
    	storageLocationVectorDifferent = false;
        return storageLocationVector; 
    }
    
    public boolean isOrganizationVectorDifferent() {
    	return organizationVectorDifferent;
    }
	public void setOrganizationVectorDifferent(boolean organizationVectorDifferent) {
		this.organizationVectorDifferent = organizationVectorDifferent;
	}
	public void setStorageLocationVectorDifferent(boolean storageLocationVectorDifferent) {
		this.storageLocationVectorDifferent = storageLocationVectorDifferent;
	}
	public boolean isStorageLocationVectorDifferent() {
		return storageLocationVectorDifferent;
	}
}
