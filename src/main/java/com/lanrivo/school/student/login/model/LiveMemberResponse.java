package com.lanrivo.school.student.login.model;

/**
 * One member in the heartbeat's member list (LiveHeartResponse); nothing reads a field of it yet.
 */
public class LiveMemberResponse {
}
