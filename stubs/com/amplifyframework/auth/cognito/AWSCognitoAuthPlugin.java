// Stand-in for AWS Amplify Android (not served): the auth plugin; storage here needs no sign-in.
package com.amplifyframework.auth.cognito;

public class AWSCognitoAuthPlugin {
}
