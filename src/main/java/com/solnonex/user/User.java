/*
 * Abstract holder for a login id and password plus permission and attribute tables, built on
 * Validator. LoginView checks USER_PASSWORD_NOT_FOUND through hasError to mark a failed login.
 */
package com.solnonex.user;

import com.solnonex.annotations.validation.Validator;

import java.util.Hashtable;

public abstract class User extends Validator {
        public static final transient int USER_PASSWORD_NOT_FOUND = 1;
        public static final transient String TABLE = "UserTable";
        private String password;
        private String id;
        private boolean testBoolean = false;
        private Hashtable permissions = new Hashtable();
        private Hashtable attributes = new Hashtable();


        /**
         * Being private, this constructor leaves the two-argument one as the only way to build
         * subclasses declared elsewhere.
         */
        private User() {
        }

        public User ( String login, String password ) {
          id = login;
          this.password = password;
        }

		public void setId( String id ) {
        	this.id = id;
        }

        public void setPassword( String password ) {
        	this.password = password;
        }

        public String getPassword() {
        	return password;
        }

        public String getId() {
        	return id;
        }

        /**
         * The live table is returned, not a copy, so changes by the caller alter this user.
         */
        public Hashtable getAttributes() {
        	return attributes;
        }

        public void setAttributes( Hashtable attributes ) {
            this.attributes = attributes;
        }

        public Hashtable getPermissions() {
        	return permissions;
        }

        public void setPermissions( Hashtable permissions ) {
            this.permissions = permissions;
        }

        /**
         * Nothing in this class assigns testBoolean after its false initializer.
         */
        public final boolean isTestBoolean() {
            return testBoolean;
        }

        public String toString() {
        	return "User[name='" + getId()+ "' password='" + getPassword() + "']";
        }
}
