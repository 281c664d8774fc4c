/*
 * Holds the same seven values as WebviewApiCallCompletedEvent: a boolean flag, the start-learning,
 * allied services and quiz GenericApiResponse objects, and the SSO token, program-courses and quiz
 * request models. The constructor takes them in the same order and sets every field. Each getter
 * and setter reads or replaces one field without checks, so null is accepted anywhere.
 */
package com.niit.engagement.ui.model;

public class WebviewApiCallEvent {
    private SSOTokenGenerationRequestModel ssoTokenGenerationRequestModel;

    /**
     * These three responses are declared together with one shared type, so they are told apart
     * only by which getter or setter is used.
     */
    private GenericApiResponse startLearningResponse,alliedServicesResponse,quizResponse;

    private boolean isApiCalled;
    private ProgramCoursesGenerationRequestModel programCoursesGenerationRequestModel;
    private QuizApiRequestModel quizApiRequestModel;

    /**
     * The parameter order matches WebviewApiCallCompletedEvent exactly, so the same seven values
     * can be passed from one constructor call straight to the other. The three same-typed
     * responses can still be swapped without a compile error.
     */
    public WebviewApiCallEvent(boolean isApiCalled, GenericApiResponse startLearningResponse
            , GenericApiResponse alliedServicesResponse, GenericApiResponse quizResponse
            , SSOTokenGenerationRequestModel ssoTokenGenerationRequestModel
            , ProgramCoursesGenerationRequestModel programCoursesGenerationRequestModel
            , QuizApiRequestModel quizApiRequestModel) {
        this.isApiCalled = isApiCalled;
        this.startLearningResponse = startLearningResponse;
        this.alliedServicesResponse = alliedServicesResponse;
        this.quizResponse = quizResponse;
        this.ssoTokenGenerationRequestModel = ssoTokenGenerationRequestModel;
        this.programCoursesGenerationRequestModel=programCoursesGenerationRequestModel;
        this.quizApiRequestModel=quizApiRequestModel;
    }

    public boolean isApiCalled() {
        return isApiCalled;
    }

    /**
     * This overwrites the value given to the constructor and changes only this object.
     */
    public void setApiCalled(boolean apiCalled) {
        isApiCalled = apiCalled;
    }

    public GenericApiResponse getStartLearningResponse() {
        return startLearningResponse;
    }

    public void setStartLearningResponse(GenericApiResponse startLearningResponse) {
        this.startLearningResponse = startLearningResponse;
    }

    public GenericApiResponse getAlliedServicesResponse() {
        return alliedServicesResponse;
    }

    public void setAlliedServicesResponse(GenericApiResponse alliedServicesResponse) {
        this.alliedServicesResponse = alliedServicesResponse;
    }

    public GenericApiResponse getQuizResponse() {
        return quizResponse;
    }

    public void setQuizResponse(GenericApiResponse quizResponse) {
        this.quizResponse = quizResponse;
    }

    public SSOTokenGenerationRequestModel getSsoTokenGenerationRequestModel() {
        return ssoTokenGenerationRequestModel;
    }

    public void setSsoTokenGenerationRequestModel(SSOTokenGenerationRequestModel ssoTokenGenerationRequestModel) {
        this.ssoTokenGenerationRequestModel = ssoTokenGenerationRequestModel;
    }

    public ProgramCoursesGenerationRequestModel getProgramCoursesGenerationRequestModel() {
        return programCoursesGenerationRequestModel;
    }

    public void setProgramCoursesGenerationRequestModel(ProgramCoursesGenerationRequestModel programCoursesGenerationRequestModel) {
        this.programCoursesGenerationRequestModel = programCoursesGenerationRequestModel;
    }

    public QuizApiRequestModel getQuizApiRequestModel() {
        return quizApiRequestModel;
    }

    public void setQuizApiRequestModel(QuizApiRequestModel quizApiRequestModel) {
        this.quizApiRequestModel = quizApiRequestModel;
    }
}
