/*
 * Carries the outcome of web-view API work as one mutable object. It holds a boolean flag, three
 * GenericApiResponse results (start-learning, allied services and quiz) and the three request
 * models that go with them (SSO token, program courses and quiz). The constructor fills all seven
 * fields at once. Each getter and setter pair then reads or replaces a single field with no
 * validation, so any field may hold null.
 */
package com.niit.engagement.ui.model;

public class WebviewApiCallCompletedEvent {
    private SSOTokenGenerationRequestModel ssoTokenGenerationRequestModel;
    /**
     * The three responses share one type and are told apart only by their getters, and nothing in
     * this class links a response to the request model that produced it.
     */
    private GenericApiResponse startLearningResponse,alliedServicesResponse,quizResponse;
    private boolean isApiCalled;
    private ProgramCoursesGenerationRequestModel programCoursesGenerationRequestModel;
    private QuizApiRequestModel quizApiRequestModel;

    /**
     * The argument order is the flag, then the start-learning, allied services and quiz responses,
     * then the SSO, program-courses and quiz request models. Because the three responses have the
     * same type, a swapped pair still compiles and lands in the wrong field.
     */
    public WebviewApiCallCompletedEvent(boolean isApiCalled, GenericApiResponse startLearningResponse,
                                        GenericApiResponse alliedServicesResponse, GenericApiResponse quizResponse,
                                        SSOTokenGenerationRequestModel ssoTokenGenerationRequestModel,
                                        ProgramCoursesGenerationRequestModel programCoursesGenerationRequestModel,
                                        QuizApiRequestModel quizApiRequestModel) {
        this.isApiCalled = isApiCalled;
        this.startLearningResponse = startLearningResponse;
        this.alliedServicesResponse = alliedServicesResponse;
        this.quizResponse = quizResponse;
        this.ssoTokenGenerationRequestModel = ssoTokenGenerationRequestModel;
        this.programCoursesGenerationRequestModel=programCoursesGenerationRequestModel;
        this.quizApiRequestModel=quizApiRequestModel;
    }

    public GenericApiResponse getStartLearningResponse() {
        return startLearningResponse;
    }

    public void setStartLearningResponse(GenericApiResponse startLearningResponse) {
        this.startLearningResponse = startLearningResponse;
    }

    public SSOTokenGenerationRequestModel getSsoTokenGenerationRequestModel() {
        return ssoTokenGenerationRequestModel;
    }

    public void setSsoTokenGenerationRequestModel(SSOTokenGenerationRequestModel ssoTokenGenerationRequestModel) {
        this.ssoTokenGenerationRequestModel = ssoTokenGenerationRequestModel;
    }

    /**
     * The flag's accessors follow the bean style for a boolean, isApiCalled and setApiCalled,
     * rather than repeating the field's "is" prefix.
     */
    public boolean isApiCalled() {
        return isApiCalled;
    }

    public void setApiCalled(boolean apiCalled) {
        isApiCalled = apiCalled;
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
