package com.valmevex.baofengtrade.stubserver;

import static com.valmevex.baofengtrade.stubserver.StubServer.ok;

import com.google.gson.JsonObject;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetPromptMsgRequest;
import com.valmevex.baofengtrade.model.Entity.DataMD.GetPromptResponse;


/**
 * Prompt messages (29): the text of each prompt type, one line of prompt.json per type (8: the
 * trading rules page). A type the table does not hold has no text.
 */
class PromptApi {
    PromptApi(StubServer server) {
        JsonObject prompts = server.load("prompt.json").getAsJsonObject();
        server.on("getLsAdvertisingList", req -> {
            String type = String.valueOf(req.as(GetPromptMsgRequest.class).type);
            GetPromptResponse reply = ok(new GetPromptResponse());
            reply.PromptMsg = prompts.has(type) ? prompts.get(type).getAsString() : "";
            return reply;
        });
    }
}
