/*
 * A mutable face search result: the parser appends to the list getUsers returns, so callers see
 * and may change that same list.
 */
package com.daldetec.essp.face.model;

import java.util.ArrayList;
import java.util.List;

/** A face search's answer: the users whose faces matched, each with its score (0-100). */
public class MatchResult {

    private final List<User> users = new ArrayList<>();

    public List<User> getUsers() {
        return users;
    }

    /**
     * One matched face: the group id, user id and score exactly as the answer gave them.
     */
    public static class User {
        private final String groupId;
        private final String userId;
        private final double score;

        public User(String groupId, String userId, double score) {
            this.groupId = groupId;
            this.userId = userId;
            this.score = score;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getUserId() {
            return userId;
        }

        public double getScore() {
            return score;
        }
    }
}
