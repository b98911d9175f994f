package com.sydavan.memesocialbook.model;

/**
 * Login and registration request, sent as JSON.
 */
public class AuthRequest {
    private String username;
    private String password;
    private String email;
    private String name;
    private String country;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
