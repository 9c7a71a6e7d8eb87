// Stand-in for the chat SDK's obfuscated response handler base: b() the request a response answers, a(response, x) hands x back to its caller.
package com.netease.nimlib.d.b;

import com.netease.nimlib.d.d.a_2;

public abstract class i_2 {
    public abstract void a(a_2 response);

    public Object b(a_2 response) {
        return response.request;
    }

    public void a(a_2 response, Object reply) {
        response.reply = reply;
    }
}
