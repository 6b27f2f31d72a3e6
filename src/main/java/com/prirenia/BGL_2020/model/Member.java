/*
 * Holds one person's id, name, phone, email and role, all set by the constructor; id has no getter
 * and is never read here.
 */
package com.prirenia.BGL_2020.model;

/**
 * One marshal or referee of the marshal_details answer.
 */
public class Member {
    String id, name, phone, email, role;

    public Member(String id, String name, String phone, String email, String role) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getRole() {
        return role;
    }
}
