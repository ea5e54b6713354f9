/*
 * Q&A state of the meeting: whether Q&A is on, how many questions are open, and listener callbacks
 * that identify questions by string id.
 */
package com.chinamobile.ysx;

/**
 * Questions and answers of the meeting in progress.
 */
public interface YSXInMeetingQAController {

    interface YSXInMeetingQAListener {

        void onQAConnectStarted();

        void onQAConnected(boolean connected);

        void onReceiveQuestion(String questionID);

        void onReceiveAnswer(String questionID);

        void onQuestionMarkedAsAnswered(String questionID);
    }

    void addQAListener(YSXInMeetingQAListener listener);

    void removeQAListener(YSXInMeetingQAListener listener);

    boolean isQAEnabled();

    int getOpenQuestionCount();
}
