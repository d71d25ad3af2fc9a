-- Closes a c2s session replaced by a new login with the bare <conflict/> stream error, without
-- prosody's <text>Replaced by new connection</text>: the app's Smack 3.2.1 takes the last child of
-- <stream:error> as the code, so with the text it reads "text" and retries instead of stopping.
module:hook("pre-session-close", function(event)
	local reason = event.reason;
	if type(reason) == "table" and reason.condition == "conflict" then
		event.reason = "conflict"; -- mod_c2s writes a string reason as the condition alone
	end
end);
