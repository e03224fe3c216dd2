package com.zaldator.m18mobile;

/**
 * The server certificate check that runs before a login over HTTPS. LoginFragment drops its
 * pending check (sets its field to null) when it reports an invalid certificate.
 */
public class ServerCertTask {
}
