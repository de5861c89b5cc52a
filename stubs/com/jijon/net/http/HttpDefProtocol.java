// Stand-in for the com.jijon network library, which no registry serves: the type that HttpProtocol
// implements; the app calls none of its members.
package com.jijon.net.http;

public interface HttpDefProtocol {
}
